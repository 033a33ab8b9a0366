/*
 * Shows an SDK error screen in its own activity and remembers the last error code it displayed.
 * onCreate builds an ErrorInfo from the launch extras plus the stored last code. When the status
 * value is negative, it hosts an SdkErrorFragment and stores that code; otherwise it logs and
 * finishes. The fragment reports the user's choice through the Listener callbacks, each of which
 * hands off to one base-activity action. The companion holds the preference keys, assigned when
 * the companion initializes, and startSdkErrorActivity launches the screen with the caller's
 * extras.
 */
package com.netflix.mediaclient.ui.errors

class SdkErrorActivity : com.netflix.mediaclient.ui.SdkBaseActivity(), com.netflix.mediaclient.ui.errors.SdkErrorFragment.Listener {
	override val netflixActivityName: com.netflix.mediaclient.ui.NetflixActivityStateManager.NetflixActivityName = com.netflix.mediaclient.ui.NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity

	override val netflixActivityResult: com.netflix.mediaclient.ui.NetflixActivityResult
		get() = com.netflix.mediaclient.ui.NetflixActivityResult.EndUiFlow

	override val uiScreen: com.netflix.cl.model.AppView
		get() = com.netflix.cl.model.AppView.errorDialog

	override fun onCreate(savedInstanceState: android.os.Bundle?) {
		super.onCreate(savedInstanceState)
		val intent: android.content.Intent = getIntent()
		// The previously stored code is passed to the reader along with the extras, so ErrorInfo
		// is built from both.
		val lastErrorCodeValue: Int = SdkErrorActivity.getLastErrorCodeValue(this)
		val bundle: android.os.Bundle? = intent.getExtras()
		// A missing extras bundle is replaced with an empty one, so the reader always gets a
		// non-null Bundle.
		val errorInfo: app.session.ErrorInfo = com.netflix.mediaclient.util.ErrorArgsReader.read(if (bundle != null) bundle else android.os.Bundle(), lastErrorCodeValue)
		// Only a negative status code is an error worth showing
		if (errorInfo.statusCode.value < 0) {
			this.setContentView(com.netflix.nfgsdk.R.layout.sdk_error_activity)
			// commitNow runs the replace synchronously, so the fragment is attached before the
			// code is saved and onCreate returns. For example, statusCode.value -5 takes this
			// path, while 0 or 3 falls through to finish().
			this.getSupportFragmentManager().beginTransaction().replace(com.netflix.nfgsdk.R.id.container, SdkErrorFragment.newInstance(errorInfo), decodeString("")).commitNow()
			SdkErrorActivity.putLastErrorCodeValue(this, errorInfo.statusCode)
			return
		}
		com.netflix.mediaclient.Log.info(decodeString(""), decodeString(""))
		this.finish()
	}

	/**
	 * Back moves the whole task behind others instead of finishing, so the error screen stays
	 * until a listener callback ends it.
	 */
	override fun onBackPressed() {
		this.moveTaskToBack(true)
	}

	/**
	 * Each listener callback below forwards to a single base-activity action and keeps no state
	 * here.
	 */
	override fun onFindMoreNetflixGames(reason: String) {
		this.openFindMoreNetflixGames(reason)
	}

	override fun onFinish() {
		this.finish()
	}

	override fun onGoPlayStoreAndRetry() {
		this.goPlayStoreAndCheckAuth(decodeString(""))
	}

	override fun onKillApp(reason: String) {
		this.killApp(reason)
	}

	override fun onRetry() {
		this.doCheckAuth()
	}

	companion object {
		const val TAG: String = ""

		/**
		 * The four keys are lateinit and are assigned by initKeys from the companion init block,
		 * so they are set before any companion function reads them.
		 */
		private lateinit var contextKey: String

		private lateinit var lastErrorCodeKey: String

		private lateinit var sessionKeyName: String

		private lateinit var statusCodeKey: String

		init {
            initKeys(false)
		}

		private var decodeTable: CharArray? = null

		// Decodes an obfuscated string literal
		fun decodeString(str: String): String {
			// The table is built on first use, and later calls share it. Each entry comes from a
			// running value updated from the previous value and the index, kept in 0..62 by the
			// modulo.
			if (decodeTable == null) {
				decodeTable = CharArray(Short.MAX_VALUE.toInt())
				var bVar = 3
				for (i in 0 until Short.MAX_VALUE.toInt()) {
					bVar = (bVar + (bVar xor i) + 65) % 63
					decodeTable!![i] = bVar.toChar()
				}
			}
			val charArray = CharArray(str.length)
			val charArray2 = str.toCharArray()
			for (i in str.indices) {
				// Each character is XORed with the table entry at the same position, so the input
				// must not be longer than the table's Short.MAX_VALUE entries.
				charArray[i] = (charArray2[i].code xor decodeTable!![i].code).toChar()
			}
			return String(charArray)
		}

		/**
		 * Passing true first runs initKeys(false) and then repeats the same four assignments, so
		 * either argument leaves every key assigned.
		 */
		fun initKeys(z: Boolean) {
            if (z) {
                initKeys(false)
            }
        contextKey = decodeString("")
        sessionKeyName = decodeString("")
        lastErrorCodeKey = decodeString("")
        statusCodeKey = decodeString("")
        }

		/**
		 * Copies the caller's extras into an explicit intent for this activity, tags it with the
		 * session key and starts it from the given context. Null extras leave the intent without
		 * any.
		 */
		fun startSdkErrorActivity(context: android.content.Context, extras: android.os.Bundle?, netflixActivitySessionKey: String) {
			val intent: android.content.Intent = android.content.Intent(context, SdkErrorActivity::class.java)
			intent.setFlags(268435456)
			com.netflix.mediaclient.ui.NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
			if (extras != null) {
				intent.putExtras(extras)
			}
			context.startActivity(intent)
		}

		fun getLastErrorCodeValue(context: android.content.Context): Int {
			val lastErrorCodeValue: Int = com.netflix.mediaclient.util.PrefsUtils.getInt2(-2, context, SdkErrorActivity.Companion.lastErrorCodeKey)
			return lastErrorCodeValue
		}

		/**
		 * Stores the status value under lastErrorCodeKey and returns the Boolean that
		 * PrefsUtils.putInt reports. getLastErrorCodeValue reads the same key, passing -2 to
		 * PrefsUtils.getInt2.
		 */
		fun putLastErrorCodeValue(context: android.content.Context, statusCode: com.netflix.mediaclient.StatusCode): Boolean {
			val lastErrorCodeValue: Boolean = com.netflix.mediaclient.util.PrefsUtils.putInt(statusCode.value, context, SdkErrorActivity.Companion.lastErrorCodeKey)
			return lastErrorCodeValue
		}
	}
}
