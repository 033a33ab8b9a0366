package com.netflix.depp.impl.pinot.model

import app.graphql.Story

/** Turns a story of a section's page into the entity its section draws, ranked by its place in the section. */
internal object AchievementConverters {
    fun convert(story: Story, section: ServerElementSectionData, rank: Int): ServerElementEntityData? =
        when (section) {
            is ServerElementSectionData.ServerElementSectionPrimaryData ->
                ServerElementEntityData.RankedElementEntity(story, section, rank)
            is ServerElementSectionData.ServerElementSectionSecondaryData ->
                ServerElementEntityData.SecondaryRankedElementEntity(story, section, rank)
            is ServerElementSectionData.ServerElementSectionTertiaryData ->
                ServerElementEntityData.TertiaryRankedElementEntity(story, section, rank)
            else -> null
        }
}
