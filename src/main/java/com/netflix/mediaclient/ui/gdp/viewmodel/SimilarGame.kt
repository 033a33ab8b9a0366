package com.netflix.mediaclient.ui.gdp.viewmodel

import com.netflix.mediaclient.ui.gdp.decryptString

/**
 * Represents a similar game.
 *
 * @property id The game's ID.
 * @property title The game's title.
 * @property genre The game's genre.
 * @property artworkUrl The URL for the game's artwork.
 * @property unifiedEntityId The unified entity ID.
 * @property sharedMetadataUUID The shared metadata UUID.
 */
data class SimilarGame(
    val id: Int,
    val title: String,
    val genre: String,
    val artworkUrl: String,
    val unifiedEntityId: String,
    val sharedMetadataUUID: String?
) {
    /**
     * Builds the string form from separators decoded when the class is loaded.
     */
    override fun toString(): String {
        val sb = buildString {
            append(toStringPrefix).append(id)
                .append(afterIdSeparator).append(title)
                .append(afterTitleSeparator).append(genre)
                .append(afterGenreSeparator).append(artworkUrl)
                .append(afterArtworkUrlSeparator).append(unifiedEntityId)
                .append(afterUnifiedEntityIdSeparator)
                .append(sharedMetadataUUID).append(')')
        }
        return sb
    }

    private companion object {
        private lateinit var toStringPrefix: String
        private lateinit var afterIdSeparator: String
        private lateinit var afterTitleSeparator: String
        private lateinit var afterGenreSeparator: String
        private lateinit var afterArtworkUrlSeparator: String
        private lateinit var afterUnifiedEntityIdSeparator: String

        init {
            toStringPrefix = decryptString("")
            afterIdSeparator = decryptString("")
            afterTitleSeparator = decryptString("")
            afterGenreSeparator = decryptString("")
            afterArtworkUrlSeparator = decryptString("")
            afterUnifiedEntityIdSeparator = decryptString("")
        }
    }
}
