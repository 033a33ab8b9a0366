package com.netflix.mediaclient.ui.menu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager.NetflixActivityName
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragment
import com.netflix.nfgsdk.R

/**
 * Hosts the library's menu: the settings menu ([MenuFragment]) when opened from the menu button, or the
 * discovery landing ([DiscoveryMenuFragment]) for the [MenuSettingType] the game asked for.
 */
class MenuActivity : SdkBaseActivity() {
    override val netflixActivityName: NetflixActivityName
        get() = NetflixActivityName.MenuActivity

    override val netflixActivityResult: NetflixActivityResult
        get() = NetflixActivityResult.EndUiFlow

    override val uiScreen: AppView
        get() = AppView.netflixGameMenu

    private val menuCallbacks: MenuActivityCallbacks?
        get() = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as? MenuActivityCallbacks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        if (savedInstanceState == null) {
            val type = intent.getSerializableExtra(EXTRA_MENU_TYPE) as? MenuSettingType
            val fragment = if (type == null) MenuFragment.newInstance() else DiscoveryMenuFragment.newInstance(type)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment, FRAGMENT_TAG)
                .commitNow()
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        menuCallbacks?.onNetworkChange()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Like the menu's close button: a player who still needs a handle is sent to create one first.
        if (menuCallbacks?.willStartHandleCreationFlow() != true) super.onBackPressed()
    }

    companion object {
        private val FRAGMENT_TAG = NetflixFragment.decodeString("")
        private const val EXTRA_MENU_TYPE = "menuType"

        /**
         * Opens the menu. Without a [type] the settings menu opens; with one, the discovery landing of that type.
         * [newTask] is needed when [context] is not an activity.
         */
        @JvmStatic
        fun startMenuSettingsActivity(
            context: Context,
            type: MenuSettingType? = null,
            newTask: Boolean = context !is android.app.Activity,
            netflixActivitySessionKey: String
        ) {
            val intent = Intent(context, MenuActivity::class.java)
            if (newTask) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            if (type != null) {
                intent.putExtra(EXTRA_MENU_TYPE, type)
            }
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            context.startActivity(intent)
        }
    }
}
