package com.netflix.mediaclient.ui.identity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity

// Hosts the handle screen (IdentityFragment), to create a handle or to change it.
class IdentityActivity : SdkBaseActivity() {

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName? = null

    override val netflixActivityResult: NetflixActivityResult = NetflixActivityResult.EndUiFlow

    override val uiScreen: AppView
        get() = if (intent.getBooleanExtra(EXTRA_IS_CREATING, true)) AppView.createPublicHandle else AppView.editPublicHandle

    override val origination: AppView?
        get() = intent.getStringExtra(EXTRA_ORIGINATION)?.let { AppView.valueOf(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, IdentityFragment.newInstance(), IdentityFragment.TAG)
                .commit()
        }
    }

    override fun onNetworkChange() {
        (supportFragmentManager.findFragmentByTag(IdentityFragment.TAG) as? IdentityFragment)?.onNetworkChange()
    }

    companion object {
        private const val EXTRA_IS_CREATING = "isCreatingHandle"
        private const val EXTRA_ORIGINATION = "origination"

        fun startIdentityCreationActivity(
            context: Context,
            isCreatingHandle: Boolean,
            origination: AppView?,
            netflixActivitySessionKey: String
        ) {
            val intent = Intent(context, IdentityActivity::class.java)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            intent.putExtra(EXTRA_IS_CREATING, isCreatingHandle)
            origination?.let { intent.putExtra(EXTRA_ORIGINATION, it.name) }
            if (context !is android.app.Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }
}
