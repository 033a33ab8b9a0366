package com.netflix.mediaclient.ui.achievements

import app.achievements2.AchievementCategory
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.ui.achievements.SublistTitlesController.SublistType
import android.os.Looper
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementList
import java.util.Date
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AchievementsTest {
    private fun unlocked(id: String, at: Long?) = Achievement(id, id, "", null, AchievementStatus.UnlockedStatus(at?.let { Date(it) }, false))
    private fun locked(id: String, hidden: Boolean) = Achievement(id, id, "", null, AchievementStatus.HiddenStatus(AchievementCategory.DEFAULT, hidden))

    // The order the achievements repository sorts each list in before the screen shows it.
    @Test
    fun unlockedComeFirstNewestFirstThenVisibleLockedBeforeHiddenThenByTitle() {
        val shuffled = listOf(locked("h", true), locked("b", false), unlocked("old", 1_000), unlocked("none", null),
            locked("a", false), unlocked("new", 2_000))
        assertEquals(listOf("new", "old", "none", "a", "b", "h"), shuffled.sorted().map { it.id })
    }

    // What AchievementsEpoxyController.buildModels uses to place spacers, card positions, titles' widths and highlights.
    @Test
    fun controllerSplitsTheListIntoSublistsAndHighlightsUpToTheLastRecentOne() {
        val list = listOf(unlocked("u1", 2_000), unlocked("u2", 1_000), locked("l1", false), locked("l2", false), locked("l3", true))
        val firstOfSublist = AchievementsEpoxyController.buildSublistFirstItemIndexMap(list)
        assertEquals(mapOf(0 to 0, 1 to 0, 2 to 2, 3 to 2, 4 to 2), firstOfSublist)
        assertEquals(mapOf(SublistType.UNLOCKED to 200, SublistType.LOCKED to 300),
            AchievementsEpoxyController.buildSublistTotalWidthMap(list, firstOfSublist, 100))
        assertEquals(setOf("u1", "u2", "l1"), AchievementsEpoxyController.getAllAchievementsUpToTheLastOfRecentOnes(setOf("u2", "l1"), list))
        assertEquals(emptySet<String>(), AchievementsEpoxyController.getAllAchievementsUpToTheLastOfRecentOnes(null, list))
    }

    // Built as AchievementsFragment gets it (AchievementsViewModelFactory), over a repository holding one list.
    @Test
    fun screenListsUnlockedThenLockedAndKeepsThemWhenGoingOffline() {
        val u = unlocked("u", 1_000)
        val l = locked("l", false)
        val repo = object : AchievementsRepo {
            override fun observeAchievements(filter: app.filter.FilterSpec) = flowOf(AchievementList(listOf(u), listOf(l)))
            override fun observeAchievementCount() = emptyFlow<AchievementCount>()
        }
        val viewModel = AchievementsViewModelFactory(repo).create(AchievementsViewModel::class.java)
        viewModel.fetchAchievements()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(u, l), viewModel.getAllAchievements().value!!.achievements)
        assertEquals(listOf(l), viewModel.getLockedAchievements().value!!.achievements)
        assertEquals(AchievementsViewModel.Event.Loaded, viewModel.getNavigateTo().value)

        viewModel.handleNetworkChange(disconnected = true)
        assertEquals(AchievementsState(true, listOf(u, l)), viewModel.getAllAchievements().value)
        assertEquals(AchievementsViewModel.Event.Loaded, viewModel.getNavigateTo().value)
    }
}
