/*
 * Hosts a GamesMenuView in a popup window and drives its expand and collapse. show stores the user
 * agent, and updateContentView uses it to create or reuse the menu view, wire its click handler
 * and expand it, but only for a logged-in user. A companion flag shared by every instance lets the
 * welcome message appear only on the first expansion until reset() sets it back. Hiding clears the
 * click handler and, when animated, delays the window's own hide until the collapse animation
 * ends.
 */
package com.netflix.mediaclient.ui.game

class GamesMenuPopupWindow(context: android.content.Context, val onShowPopupDialog: () -> Unit, val onMenuButtonClicked: () -> Unit) : com.netflix.mediaclient.ui.common.NetflixPopupWindow(context) {
	private var userAgent: com.netflix.mediaclient.service.user.UserAgent? = null

	public override fun updateContentView(context: android.content.Context) {
		val currentAgent: com.netflix.mediaclient.service.user.UserAgent? = this.userAgent
		if (currentAgent == null) {
			return
		}
		val finalUserAgent: com.netflix.mediaclient.service.user.UserAgent? = if (currentAgent.isUserLoggedIn()) {
		    currentAgent
		} else {
		    null
		}
		if (finalUserAgent == null) {
			return
		}
		// An existing content view is reused, and the cast below expects it to be a GamesMenuView.
		this.setContentView(this.getContentView() ?: com.netflix.mediaclient.ui.game.GamesMenuView(context))
		val menuView2: com.netflix.mediaclient.ui.game.GamesMenuView = this.getContentView() as com.netflix.mediaclient.ui.game.GamesMenuView
		menuView2.setOnClickListener { view ->
			this.onMenuButtonClicked.invoke()
			val viewContext: android.content.Context = view.getContext()
			com.netflix.mediaclient.ui.menu.MenuActivity.startMenuSettingsActivity(viewContext, netflixActivitySessionKey = com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator.generate(com.netflix.mediaclient.ui.game.GamesMenuView.decodeString("")))
		}
		menuView2.userAgent = finalUserAgent
		// The slide-in plays only when the popup is not yet showing; if it is, the duration is 0
		// and the view lands at rest at once.
		menuView2.expand(animateOnShow, !this.isShowing())
		// The welcome message is shown only the first time the menu appears
		menuView2.post { animateOnShow = false }
	}

	/**
	 * updateContentView reads userAgent, so it is stored before the base show(activity) runs.
	 */
	public fun show(userAgent: com.netflix.mediaclient.service.user.UserAgent?, activity: android.app.Activity) {
		this.userAgent = userAgent
		this.show(activity)
	}

	public override fun showAtLocation(parent: android.view.View?, gravity: Int, x: Int, y: Int) {
		super.showAtLocation(parent, gravity, x, y)
		// The callback fires only once a content view exists, which updateContentView sets only
		// for a logged-in user.
		if (this.getContentView() != null) {
			this.onShowPopupDialog.invoke()
		}
	}

	fun hide(animate: Boolean = true) {
		val menuView: com.netflix.mediaclient.ui.game.GamesMenuView? = this.getContentView() as? com.netflix.mediaclient.ui.game.GamesMenuView
		if (menuView != null) {
			// The click handler is removed first, so taps during the collapse cannot open the
			// settings menu. With animate, the base hide waits for the collapse end action.
			menuView.setOnClickListener(null as android.view.View.OnClickListener?)
			if (animate) {
				menuView.collapse { super.hide() }
				return
			}
		}
		super.hide()
	}

	companion object {
		private var animateOnShow: Boolean = true

		public fun reset() {
		    animateOnShow = true
		}
	}
}
