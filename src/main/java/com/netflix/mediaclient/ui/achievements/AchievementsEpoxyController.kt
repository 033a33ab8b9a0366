package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.graphics.drawable.Drawable
import android.icu.text.DateFormat
import android.icu.util.TimeZone
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.TypedEpoxyController
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.mediaclient.ui.achievements.epoxy_models.OfflineModel_
import com.netflix.mediaclient.ui.epoxy_models.api.SpacerModel_
import com.netflix.mediaclient.util.ActivityUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import app.qoe.navigation.RenderSessionHelper
import app.text2.MessageFormatter
import localization.AchievementDaoDefaults

/**
 * This epoxy controller generates list of all the achievements.
 * It tells which achievements can be marked as recent and shows tied box titles according to the total width.
 *
 * @param context android context. It used to get assets and string s resources.
 * @param recentAchievementIds achievement ids which correspond to Recent achievements.
 * @param showOfflineIfNeeded if needed this param adds offline item as a first layout in the resulting list.
 *  By default set to false.
 */
class AchievementsEpoxyController(
	private val context: Context,
	private val recentAchievementIds: Set<String>? = null,
	private val showOfflineIfNeeded: Boolean = false
): TypedEpoxyController<AchievementsState>(
	if (ActivityUtils.useMainThreadHandler()) EpoxyAsyncUtil.MAIN_THREAD_HANDLER else EpoxyAsyncUtil.getAsyncBackgroundHandler(),
	if (ActivityUtils.useMainThreadHandler()) EpoxyAsyncUtil.MAIN_THREAD_HANDLER else EpoxyAsyncUtil.getAsyncBackgroundHandler()
), SublistTitlesController.SublistWidthProvider {

	class Assets(val context: Context) {
		val widthPerCard = context.resources.getDimensionPixelSize(R.dimen.achievement_card_fixed_width) + context.resources.getDimensionPixelSize(R.dimen.achievement_card_margin) * 2
		val offlineOpacity = TypedValue().also { context.resources.getValue(R.integer.achievement_card_offline_opacity, it, true) }.float
		val unlockedIconFallback = ContextCompat.getDrawable(context, R.drawable.ic_trophy_unlocked)
		val lockedIconFallback = ContextCompat.getDrawable(context, R.drawable.ic_trophy_locked)
		val lockedHiddenIcon = ContextCompat.getDrawable(context, R.drawable.ic_trophy_locked_hidden)
		companion object {
			private lateinit var contextNullMessage: String

			init {
				initStrings(false)
			}

			fun initStrings(z: Boolean) {
				if (z) {
					initStrings(false)
				}
				contextNullMessage = AchievementsActivity.decodeString("")
			}
		}
	}

	private val assets = Assets(context)
	private val locale = AchievementDaoDefaults.getLocale(context)
	private val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale).apply {
		timeZone = TimeZone.getDefault()
	}

	override var sublistTypeWidthMap: Map<SublistTitlesController.SublistType, Int>? = null

	override fun buildModels(data: AchievementsState) {
		if (showOfflineIfNeeded && data.offline) {
			add(OfflineModel_().id(AchievementsActivity.decodeString("")))
		}
		val indexMap = buildSublistFirstItemIndexMap(data.achievements)
		sublistTypeWidthMap = buildSublistTotalWidthMap(data.achievements, indexMap, assets.widthPerCard)

		val mostRecentAchievements = getAllAchievementsUpToTheLastOfRecentOnes(recentAchievementIds, data.achievements)
		data.achievements.forEachIndexed { index, achievement ->
			if (indexMap[index] == index && index > 0) { //second check for first index of each sublist
				add(
					SpacerModel_()
						.id("${AchievementsActivity.decodeString("")}${achievement.id}${AchievementsActivity.decodeString("")}")
						.width(context.resources.getDimensionPixelSize(R.dimen.achievement_card_spacer_width))
				)
			}

			val title = getTitleText(achievement)
			val description = getDescText(achievement)
			val statusText = getStatusText(achievement)
			val isRecent = mostRecentAchievements.contains(achievement.id)
			val backgroundDrawable = getBackgroundDrawable(achievement)
			val fallbackTrophyDrawable = getAchievementTrophyDrawable(achievement, assets)
			val reason = RenderCompletionListener { reason ->
				RenderSessionHelper.endRenderSession(context, reason)
			}

			add(
				AchievementCardModel_()
				.id("${AchievementsActivity.decodeString("")}${achievement.id}")
				.fallbackImage(fallbackTrophyDrawable)
				.achievementImageUrl(if (achievement.isHidden()) null else achievement.iconUrl)
				.title(title)
				.description(description)
				.statusText(statusText)
				.background(backgroundDrawable)
				.highlight(isRecent)
				.sublistType(achievement.status.sublistType)
				.posInSublist(index - indexMap.getOrDefault(index, 0))
				.opacity(if (data.offline) assets.offlineOpacity else 1f)
				.renderCompletionListener(reason)
			)
		}
	}

	private fun getAchievementTrophyDrawable(achievement: Achievement, assets: Assets): Drawable? =
		when (val status = achievement.status) {
			is AchievementStatus.HiddenStatus -> if (status.isHidden) assets.lockedHiddenIcon
				else assets.lockedIconFallback
			is AchievementStatus.UnlockedStatus -> assets.unlockedIconFallback
		}

	private fun getBackgroundDrawable(achievement: Achievement): Drawable? {
		val backgroundId = when(achievement.status) {
			is AchievementStatus.UnlockedStatus -> R.drawable.achievement_card_unlocked_background
			else -> R.drawable.achievement_card_locked_background
		}
		return AppCompatResources.getDrawable(context, backgroundId)
	}

	private fun getDescText(achievement: Achievement): String {
		return (if (achievement.isHidden())
			context.getString(R.string.achievement_hidden_desc)
		else achievement.description)!!
	}


	private fun getStatusText(achievement: Achievement): Pair<String, String>? {
		return when(val status = achievement.status) {
			is AchievementStatus.UnlockedStatus -> {
				val date = status.unlockedDate?.let {
					dateFormat.format(it)
				}
				date?.let { valid ->
					Pair(
						valid,
						MessageFormatter.format(
							R.string.achievement_card_status_unlocked,
							context,
							AchievementsActivity.decodeString("") to valid,
						)
					)
				}
			}
			else -> {
				if (!achievement.isHidden()) {
					//background and trophy mark achievement as locked
					//do not add extra info if the achievement is hidden
					Pair(
						context.getString(R.string.achievement_card_status_locked),
						context.getString(R.string.achievement_card_status_locked)
					)
				} else null
			}
		}
	}

	private fun getTitleText(achievement: Achievement): String {
		return (if (achievement.isHidden())
			context.getString(R.string.achievement_hidden_title)
		else achievement.title)!!
	}

	companion object {
		private lateinit var indexMapMessage: String
		private lateinit var achievementsNullMessage: String

		init {
			initStrings(false)
		}

		fun initStrings(z: Boolean) {
			if (z) {
				initStrings(false)
			}
			indexMapMessage = AchievementsActivity.decodeString("")
			achievementsNullMessage = AchievementsActivity.decodeString("")
		}

		/**
		 * This function makes a map of indexes in the achievements list.
		 *  Every achievement from the list has matching item index that indicates the first achievement in its sublist.
		 * @return map with indexes than point to a corresponding first achievement in the sublist
		 */
		internal fun buildSublistFirstItemIndexMap(achievements: List<Achievement>): Map<Int, Int> {
			val map = mutableMapOf<Int, Int>()

			var previousStatusType: AchievementStatus? = null
			var firstItemIndexInSublist = 0

			achievements.forEachIndexed { index, achievement ->
				if (previousStatusType == null || achievement.status::class.java != previousStatusType!!::class.java) {
					//new sublist achievement
					firstItemIndexInSublist = index
				}
				map[index] = firstItemIndexInSublist
				previousStatusType = achievement.status
			}
			return map
		}

		/**
		 * This function makes a map of total sublist widths in pixels.
		 *  Function uses the map indexToFirstItemInSublist which points from every achievement index in
		 *  the list to a corresponding first achievement index in the list.
		 * @return map with all available SublistTypes and each total width
		 */
		internal fun buildSublistTotalWidthMap(
			achievements: List<Achievement>,
			indexToFirstItemInSublist: Map<Int, Int>,
			widthPerCard: Int): Map<SublistTitlesController.SublistType, Int> {
			val map = mutableMapOf<SublistTitlesController.SublistType, Int>()

			var previousAchievementsSublistFirstItemIndex: Int? = null
			for (index in (achievements.count()-1) downTo 0) {
				val firstItemIndex = indexToFirstItemInSublist[index] ?: continue
				if (previousAchievementsSublistFirstItemIndex == firstItemIndex)
					continue
				previousAchievementsSublistFirstItemIndex = firstItemIndex
				val totalItemsWidth = (index - firstItemIndex + 1) * widthPerCard
				map[achievements[index].status.sublistType] = totalItemsWidth
			}
			return map
		}

		/**
		 * Calculating all the achievements up to the last one marked as recent in provided list.
		 * @param achievements A list of Achievements
		 * @param recentAchievementIds Set of IDs for recent achievements.
		 *
		 * @return new set of IDs which contains all achievements up to the last one marked as recent.
		 */
		internal fun getAllAchievementsUpToTheLastOfRecentOnes(recentAchievementIds: Set<String>? = null, achievements: List<Achievement>): Set<String> {
			if (recentAchievementIds != null) {
				val tempIds = mutableSetOf<String>()
				var isStartedAdding = false
				achievements.reversed().forEach { achievement ->
					if (isStartedAdding) {
						tempIds.add(achievement.id)
					} else {
						if (recentAchievementIds.contains(achievement.id)) {
							tempIds.add(achievement.id)
							isStartedAdding = true
						}
					}
				}
				return tempIds
			}
			return emptySet()
		}
	}
}

/**
 * An achievement is hidden while it is locked and its status marks it as hidden.
 */
private fun Achievement.isHidden(): Boolean =
	(status as? AchievementStatus.HiddenStatus)?.isHidden == true
