/*
 * Shows the achievements screen, which consists of a layout with a single AchievementsFragment.
 * onCreate adds the fragment, passing it the recent achievement IDs from the launching intent.
 * onNetworkChange forwards network changes to that fragment, which it finds by tag. The
 * companion's startAchievementsActivity writes those IDs under the same extra key that
 * getRecentAchievementIds reads back.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager.NetflixActivityName
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

/**
 * Achievements UI
 */
class AchievementsActivity : SdkBaseActivity() {
	override val netflixActivityName: NetflixActivityName
		get() = NetflixActivityName.AchievementsActivity
	override val netflixActivityResult: NetflixActivityResult
		get() = NetflixActivityResult.EndUiFlow

	override val uiScreen: AppView
		get() = AppView.achievementsList

	override fun onNetworkChange() {
		super.onNetworkChange()
		// Uses the same tag that onCreate gives the fragment; the safe cast yields null when no
		// matching fragment is attached.
		val fragment: AchievementsFragment? = supportFragmentManager.findFragmentByTag(
			decodeString("")
		) as? AchievementsFragment
		fragment?.onNetworkChange()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.achievements_activity)
		// After recreation the fragment manager restores the fragment itself, so adding another
		// would duplicate it; commitNow lets onNetworkChange find the fragment right away.
		if (savedInstanceState == null) {
			supportFragmentManager.beginTransaction()
				.replace(R.id.container, AchievementsFragment.newInstance(getRecentAchievementIds(intent)), decodeString(""))
				.commitNow()
		}
	}

	companion object {
		private lateinit var recentIdsExtraKey: String
		private lateinit var sessionKeyMessage: String
		private lateinit var contextNullMessage: String

		init {
			initStrings(false)
		}

		@JvmStatic
		fun decodeString(str: String): String {
			// Builds the key table once, then XORs each character with the table entry at the same
			// index; input longer than the table throws.
			if (xorKeyTable == null) {
				xorKeyTable = CharArray(32767)
				var keyRandSeed = 3
				for (i in xorKeyTable!!.indices) {
					keyRandSeed = (keyRandSeed + (keyRandSeed xor i) + 29) % 63
					xorKeyTable!![i] = keyRandSeed.toChar()
				}
			}
			val messageChars = CharArray(str.length)
			for (i in messageChars.indices) {
				messageChars[i] = (str[i].code xor xorKeyTable!![i].code).toChar()
			}
			return String(messageChars)
		}

		@JvmField
		var xorKeyTable: CharArray? = null

		/**
		 * With z true the same assignments simply run twice; these keys must be set before any
		 * intent extra is written or read.
		 */
		fun initStrings(z: Boolean) {
			if (z) {
				initStrings(false)
			}
			sessionKeyMessage = decodeString("")
			contextNullMessage = decodeString("")
			recentIdsExtraKey = decodeString("")
		}

		private fun getRecentAchievementIds(intent: Intent): java.util.ArrayList<String>? {
			return intent.getStringArrayListExtra(recentIdsExtraKey)
		}

		/**
		 * Launches AchievementsActivity
		 *
		 * @param context An instance of context. This must not be null.
		 * @param recentAchievementIds A list of achievement IDs to denote Recent badge. Optional.
		 * @param newTask Defines if the activity should be started in a new task.
		 */
		fun startAchievementsActivity(context: Context, recentAchievementIds: List<String>? = null, newTask: Boolean = false, sessionKey: String) {
			val intent = Intent(context, AchievementsActivity::class.java)
			if (newTask) {
				intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
			}
			// The extra is written only for a non-null list and is copied into an ArrayList
			// because the Intent API requires one.
			recentAchievementIds?.apply {
				intent.putStringArrayListExtra(recentIdsExtraKey, ArrayList(this))
			}
			NetflixActivity.addNetflixActivitySessionKey(intent, sessionKey)
			context.startActivity(intent)
		}
	}
}
