package com.netflix.mediaclient.ui.achievements

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import achievements.AchievementsRepoImpl
import app.achievements.AsyncActionBlock
import app.agent.StartupAgent
import com.airbnb.epoxy.EpoxyRecyclerView
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixFragment

/**
 * Shows the achievements of the current profile in one list, unlocked ones first.
 */
class AchievementsFragment : NetflixFragment() {

    private lateinit var viewModel: AchievementsViewModel
    private var controller: AchievementsEpoxyController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recyclerView = EpoxyRecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addItemDecoration(GlowShadowItemDecoration(requireContext()))
        val recentIds = arguments?.getStringArrayList(RECENT_IDS)?.toSet()
        val epoxyController = AchievementsEpoxyController(requireContext(), recentIds, showOfflineIfNeeded = true)
        recyclerView.setController(epoxyController)
        controller = epoxyController
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val registry = NetflixPlatformProvider.getNetflixPlatform()?.agentRegistry
        val loader = (registry?.findAgent(StartupAgent::class.java) as? StartupAgent)?.userConfigLoader
        viewModel = ViewModelProvider(this, AchievementsViewModelFactory(AchievementsRepoImpl(loader)))[AchievementsViewModel::class.java]
        viewModel.getAllAchievements().observe(viewLifecycleOwner) { state ->
            controller?.setData(state)
        }
        viewModel.fetchAchievements()
        onNetworkChange()
    }

    fun onNetworkChange() {
        if (!this::viewModel.isInitialized) return
        viewModel.handleNetworkChange(AsyncActionBlock.isOffline(requireContext()))
    }

    companion object {
        private const val RECENT_IDS = "recentAchievementIds"

        fun newInstance(recentAchievementIds: ArrayList<String>?): AchievementsFragment =
            AchievementsFragment().apply {
                arguments = Bundle().apply { putStringArrayList(RECENT_IDS, recentAchievementIds) }
            }
    }
}
