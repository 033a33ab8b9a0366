package com.netflix.mediaclient.ui.achievements

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement

/**
 * Stores state of the achievements screen
 *
 * @param offline True -> device is offline
 * @param achievements A list of all achievements to be shown in a different chunks in RecyclerView controlled by EpoxyController.
 */
data class AchievementsState(
	val offline: Boolean = false,
	val achievements: List<Achievement> = emptyList(),
) {
	override fun toString(): String =
		StringBuilder(toStringPrefix).append(offline).append(toStringSuffix).append(achievements).append(')').toString()

	companion object {
		private lateinit var toStringPrefix: String
		private lateinit var toStringSuffix: String
		private lateinit var achievementsNullMessage: String

		init {
			initStrings(false)
		}

		fun initStrings(z: Boolean) {
			if (z) {
				initStrings(false)
			}
			toStringPrefix = AchievementsActivity.decodeString("")
			toStringSuffix = AchievementsActivity.decodeString("")
			achievementsNullMessage = AchievementsActivity.decodeString("")
		}
	}


}
