/*
 * Exposes the achievements screen's data as LiveData. A repository flow is shared as a StateFlow
 * in viewModelScope, and once fetchAchievements is called it is collected and split into all,
 * unlocked and locked lists, each held in an AchievementsState. handleNetworkChange changes only
 * the offline flag on the same three states and keeps their lists, using the shared updateState
 * helper that copies the current value. navigateTo moves from Loading to Loaded so the screen can
 * leave its loading view. fetchAchievements and handleNetworkChange set values directly, so they
 * must run on the main thread, while the collector posts its values instead.
 */
package com.netflix.mediaclient.ui.achievements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount

import logging.LogTagBase

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import app.filter.FilterSpec as AchievementConverters

import app.decode.DecodeKindA.VALUE as AchievementDaoDefaults
import app.decode.DecodeKindB.VALUE as SecondaryAchievementDao

/**
 * View model for handling data changes for the achievements screen.
 */
internal class AchievementsViewModel(achievementsRepo: AchievementsRepo) : ViewModel() {
    /**
     * WhileSubscribed(5_000) keeps the repository flow running only while something collects it,
     * plus five seconds after the last collector stops. The initial null is dropped by
     * filterNotNull, so collectors only see real repository results.
     */
    private val achievements =
        achievementsRepo.observeAchievements(AchievementConverters(listOf(AchievementDaoDefaults, SecondaryAchievementDao)))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null).filterNotNull()

    private val navigateTo = MutableLiveData<Event>()
    private val allAchievementsData = MutableLiveData(AchievementsState())
    private val unlockedAchievementsData = MutableLiveData(AchievementsState())
    private val lockedAchievementsData = MutableLiveData(AchievementsState())
    private val achievementCountData = MutableLiveData<AchievementCount>()

    fun getNavigateTo(): MutableLiveData<Event> = navigateTo
    fun getAllAchievements(): LiveData<AchievementsState> = allAchievementsData
    fun getUnlockedAchievements(): LiveData<AchievementsState> = unlockedAchievementsData
    fun getLockedAchievements(): LiveData<AchievementsState> = lockedAchievementsData
    fun getAchievementCount(): LiveData<AchievementCount> = achievementCountData

    /**
     * The collection runs until viewModelScope is cancelled when the view model is cleared, and it
     * refreshes all three states on every repository emission.
     */
    fun fetchAchievements() {
        navigateTo.value = Event.Loading
        viewModelScope.launch {
            // Keeps the screen states in sync with the latest achievements from the repository.
            achievements.collect {
                // The full list is the unlocked achievements followed by the locked ones, so 2
                // unlocked and 3 locked give 5 items with the unlocked first. Fresh data always
                // clears offline. If several posts arrive before delivery, only the last one is
                // delivered.
                allAchievementsData.postValue(
                    allAchievementsData.updateState(
                        offline = false,
                        achievements = it.unlockedAchievements + it.lockedAchievements
                    )
                )
                unlockedAchievementsData.postValue(
                    unlockedAchievementsData.updateState(
                        offline = false,
                        achievements = it.unlockedAchievements
                    )
                )
                lockedAchievementsData.postValue(
                    lockedAchievementsData.updateState(
                        offline = false,
                        achievements = it.lockedAchievements
                    )
                )
                // Posted after the three states on every emission, not just the first one.
                navigateTo.postValue(Event.Loaded)
            }
        }
    }

    /**
     * Only the offline flag changes and the lists are kept. Going offline also marks the screen
     * Loaded so it stops waiting for data, but reconnecting does not set it back to Loading.
     */
    fun handleNetworkChange(disconnected: Boolean) {
        allAchievementsData.value = allAchievementsData.updateState(offline = disconnected)
        unlockedAchievementsData.value = unlockedAchievementsData.updateState(offline = disconnected)
        lockedAchievementsData.value = lockedAchievementsData.updateState(offline = disconnected)
        if (disconnected) navigateTo.value = Event.Loaded
    }

    /**
     * A null argument keeps that field of the current value, and a missing current value falls
     * back to a default AchievementsState. For example, a state of (offline=true, list A) given
     * achievements=B becomes (offline=true, list B).
     */
    private fun LiveData<AchievementsState>.updateState(
        offline: Boolean? = null,
        achievements: List<Achievement>? = null,
    ): AchievementsState {
        val state = value ?: AchievementsState()
        return state.copy(
            offline = if (offline != null) offline else state.offline,
            achievements = if (achievements != null) achievements else state.achievements
        )
    }

    sealed class Event {
        object Loading : Event()
        object Loaded : Event()
    }

    companion object : LogTagBase(AchievementsActivity.decodeString(""))
}
