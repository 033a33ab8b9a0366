/*
 * Hosts the game details screen. startGdpActivity builds an intent with a session key, a game id
 * and an optional shared metadata UUID, and onCreate reads the id and UUID back to create the
 * fragment. The extra keys are companion fields that initStrings fills when the companion is
 * initialized, so the launcher and the getters always use the same keys. Transitions depend on the
 * API level: they are set on open in onCreate, and on older devices also on close in finish.
 */
package com.netflix.mediaclient.ui.gdp

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

class GdpActivity : SdkBaseActivity() {
    override val uiScreen: AppView get() = AppView.gameDetails

    override val netflixActivityResult: NetflixActivityResult get() = NetflixActivityResult.EndUiFlow

    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.GamesDetailPageActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 34 and later, both the open and close transitions are registered once here. Older
        // versions set only the open animation here and the close animation in finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.anim_scale_down, R.anim.anim_slide_right_in)
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.anim_slide_right_out, R.anim.anim_scale_up)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.anim_scale_down, R.anim.anim_slide_right_in)
        }

        setContentView(R.layout.game_details_page_activity)
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing fragment, and replacing it would discard its state. commitNow
        // attaches it synchronously.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, GdpFragment.newInstance(getGameId(this@GdpActivity.intent), getSharedMetadataUuid(this@GdpActivity.intent)), decryptString(""))
                .commitNow()
        }
    }

    override fun finish() {
        super.finish()
        // On versions before 34, the close animation must be requested after super.finish() to
        // apply to this exit.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.anim_slide_right_out, R.anim.anim_scale_up)
        }
    }

    companion object {
        private lateinit var sessionKeyParamName: String
        private lateinit var sharedMetadataUuidKey: String
        private lateinit var gameIdKey: String
        private lateinit var activityParamName: String

        init {
            initStrings(false)
        }

        private fun getGameId(intent: Intent): Int {
            // If the extra is absent, the game id is 0.
            return intent.getIntExtra(gameIdKey, 0)
        }

        private fun getSharedMetadataUuid(intent: Intent): String? {
            return intent.getStringExtra(sharedMetadataUuidKey)
        }

        fun initStrings(invalidate: Boolean) {
            // With either argument, all four keys end up assigned.
            if (invalidate) {
                initStrings(false)
            }
            sharedMetadataUuidKey = decryptString("")
            gameIdKey = decryptString("")
            activityParamName = decryptString("")
            sessionKeyParamName = decryptString("")
        }

        fun startGdpActivity(
            activity: NetflixActivity,
            netflixActivitySessionKey: String,
            gameId: Int,
            sharedMetadataUUID: String?,
        ) {
            val intent = Intent(activity, GdpActivity::class.java)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            intent.putExtra(gameIdKey, gameId)
            intent.putExtra(sharedMetadataUuidKey, sharedMetadataUUID)
            activity.startActivity(intent)
        }
    }
}
