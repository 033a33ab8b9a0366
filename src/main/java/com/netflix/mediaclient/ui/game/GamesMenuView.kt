/*
 * Draws the in-game menu badge, a profile avatar plus a welcome line, which slides in from above
 * and back out. Setting userAgent loads the current profile's avatar and builds the localized
 * welcome text; it skips this when the hosting activity is gone and logs any exception. expand
 * places the view at a fixed offset above its rest position and animates it down, optionally
 * showing the welcome line for 3000 ms. collapse slides it up by its own height and then runs the
 * caller's callback. Each animation cancels the previous one first, so the last call wins.
 */
package com.netflix.mediaclient.ui.game

import com.netflix.nfgsdk.R
import locale.LocaleConfigurations
import databinding.GamesMenuViewBinding

class GamesMenuView @JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null, defStyleAttr: Int = 0) : androidx.constraintlayout.widget.ConstraintLayout(context, attrs, defStyleAttr) {
	var avatar: android.widget.ImageView

	private val contentLayout: androidx.constraintlayout.widget.ConstraintLayout

	private val welcomeText: android.widget.TextView

	var userAgent: com.netflix.mediaclient.service.user.UserAgent? = null
		set(value) {
			field = value
			if (value != null) {
				if (value.isUserLoggedIn()) {
					value.currentProfileGuid
				}
				val currentProfile: com.netflix.mediaclient.servicemgr.interface_.user.UserProfile? = value.currentProfile
				if (currentProfile != null) {
					try {
						if (com.netflix.mediaclient.util.ActivityUtils.isActivityGone(this.getContext())) {
							com.netflix.mediaclient.Log.debug(decodeString(""), decodeString(""))
							return
						}
						val context: android.content.Context? = this.getContext()
						if (context != null) {
							com.bumptech.glide.Glide.with(context).load(currentProfile.getAvatarUrl()).into(this.avatar)
							val fullHandle: String? = currentProfile.getFullHandle()
							// Prefer the full handle, fall back to the profile name
							val displayName: String? = if (!fullHandle.isNullOrBlank()) currentProfile.getFullHandle() else currentProfile.getProfileName()
							// The chosen name fills the welcome_header string from the localized
							// resources, and the result is parsed as HTML, so markup in that
							// string is rendered rather than shown.
							this.welcomeText.setText(android.text.Html.fromHtml(LocaleConfigurations.localize(context).getResources().getString(R.string.welcome_header, displayName), 0))
							// The content description mirrors the welcome text, so accessibility
							// services read the same greeting.
							this.contentLayout.setContentDescription(this.welcomeText.getText())
							this.requestLayout()
							return
						}
					} catch (e: java.lang.Exception) {
						com.netflix.mediaclient.Log.error(decodeString(""), decodeString("") + e)
					}
				}
			}
		}

	private val collapsedTranslationY: Float

	init {
		// The binding is inflated without a parent, and its root is added as a child at the end of
		// init.
		val inflate: GamesMenuViewBinding = GamesMenuViewBinding.inflate(android.view.LayoutInflater.from(context))
		this.setId(R.id.netflix_menu_view)
		this.avatar = inflate.avatar
		this.avatar.setClipToOutline(true)
		this.contentLayout = inflate.contentLayout
		this.welcomeText = inflate.welcomeText
		this.setTranslationZ(android.util.TypedValue.applyDimension(1, 5f, android.content.res.Resources.getSystem().getDisplayMetrics()).toInt().toFloat())
		this.setVisibility(8)
		// The offset is a converted dimension truncated to whole pixels and then negated. If the
		// conversion yields 262.5, the view starts at -262f.
		this.collapsedTranslationY = -android.util.TypedValue.applyDimension(1, 100f, android.content.res.Resources.getSystem().getDisplayMetrics()).toInt().toFloat()
		this.addView(inflate.getRoot())
	}

	public fun expand(showWelcomeMessage: Boolean = false, animate: Boolean = true) {
		// Starting from the collapsed offset every time means expand always animates from the same
		// point, even if a collapse was midway.
		this.setTranslationY(this.collapsedTranslationY)
		this.setVisibility(0)
		this.avatar.setVisibility(0)
		if (showWelcomeMessage) {
			this.welcomeText.setVisibility(0)
			// The welcome line changes back through a posted action after 3000 ms. That action is
			// not removed if expand is called again sooner.
			this.postDelayed({ this.welcomeText.setVisibility(8) }, 3000)
		} else {
			this.welcomeText.setVisibility(8)
		}
		// Cancelling stops any collapse in flight, so its end action does not run after this
		// expand.
		this.animate().cancel()
		this.animate().translationY(0f).setInterpolator(android.view.animation.OvershootInterpolator(2f)).setDuration(if (animate) 300L else 0L).start()
	}

	public fun collapse(onAnimationEnd: () -> Unit) {
		this.animate().cancel()
		// The distance is the view's current height: a 180 px view ends at -180f. The end action
		// changes visibility before calling onAnimationEnd, which GamesMenuPopupWindow uses to
		// hide the window.
		this.animate().translationY(this.getHeight() * -1.0f).setInterpolator(android.view.animation.AnticipateInterpolator(2f)).setDuration(300).withEndAction {
			this.setVisibility(8)
			onAnimationEnd.invoke()
		}.start()
	}

	public companion object {
		const val TAG: String = ""

		const val ANIMATE_COLLAPSE_TIME_MS: Long = 3000

		const val INTERPOLATOR_ANIMATION_TENSION: Float = 2.0f

		private var decodeTable: CharArray? = null

		// Decodes an obfuscated string literal
		public fun decodeString(str: String): String {
			// The table is built on first call and shared by later calls. Each entry is derived
			// from the previous value and its index and reduced modulo 63, with a different added
			// constant than the table in SdkErrorActivity.
			if (decodeTable == null) {
				decodeTable = CharArray(Short.MAX_VALUE.toInt())
				var bVar = 3
				for (i in 0 until Short.MAX_VALUE.toInt()) {
					bVar = (bVar + (bVar xor i) + 48) % 63
					decodeTable!![i] = bVar.toChar()
				}
			}
			val charArray = CharArray(str.length)
			val charArray2 = str.toCharArray()
			for (i in str.indices) {
				// Each character is XORed with the table entry at its position, so the input must
				// not be longer than the table.
				charArray[i] = (charArray2[i].code xor decodeTable!![i].code).toChar()
			}
			return String(charArray)
		}
	}
}
