/*
 * Holds a game's genre, content rating, player and device requirements, and other metadata as one
 * immutable value. Its string form joins every field in declaration order, each led by a prefix or
 * separator string kept in the private companion object. The companion's init block assigns all
 * sixteen strings during class initialization, before any instance can call toString. Equality,
 * hashing and copy come from the data class and do not use these strings.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel

import com.netflix.mediaclient.ui.gdp.decryptString
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory

/**
 * A data class to hold detailed metadata about a game.
 */

data class MoreGameDetailsData(
    val genre: String?,

    // Content Rating
    val certification: String?,
    val certificationDescriptions: List<String>?,
    val certificationContentDescription: String?,
    val advisory: ContentAdvisory,
    val certificationDescription: String?,

    // Requirements
    val modes: List<String?>?,
    val maxNumberOfPlayers: Int?,
    val minNumberOfPlayers: Int,
    val connectivityRequirements: String?,
    val compatibilityRequirements: String?,

    // Additional Metadata
    val allLanguages: List<String>?,
    val controllerSupport: Boolean?,
    val developer: String?,
    val version: String?,
    val releaseYear: Int?
) {
    /**
     * Builds the string form from separators decoded when the class is loaded.
     */
    override fun toString(): String =
        buildString {
            // Each field is appended directly after the separator named for the field before it,
            // and the sequence ends with a literal ')'. Null values are written as "null", and
            // lists use their own toString, so modes may show null entries inside its brackets.
            // When a constructor field is added, it needs a matching separator here, in the
            // companion and in the init block.
            append(toStringPrefix).append(genre)
                .append(afterGenreSeparator).append(certification)
                .append(afterCertificationSeparator).append(certificationDescriptions)
                .append(afterCertificationDescriptionsSeparator).append(certificationContentDescription)
                .append(afterCertificationContentDescriptionSeparator).append(advisory)
                .append(afterAdvisorySeparator).append(certificationDescription)
                .append(afterCertificationDescriptionSeparator).append(modes)
                .append(afterModesSeparator).append(maxNumberOfPlayers)
                .append(afterMaxNumberOfPlayersSeparator).append(minNumberOfPlayers)
                .append(afterMinNumberOfPlayersSeparator).append(connectivityRequirements)
                .append(afterConnectivityRequirementsSeparator).append(compatibilityRequirements)
                .append(afterCompatibilityRequirementsSeparator).append(allLanguages)
                .append(afterAllLanguagesSeparator).append(controllerSupport)
                .append(afterControllerSupportSeparator).append(developer)
                .append(afterDeveloperSeparator).append(version)
                .append(afterVersionSeparator).append(releaseYear)
                .append(')')
        }

    /**
     * These strings are shared by every instance and are read only by toString.
     */
    private companion object {
        /**
         * Because these are lateinit, reading one before the init block has assigned it throws
         * UninitializedPropertyAccessException rather than yielding null.
         */
        private lateinit var toStringPrefix: String
        private lateinit var afterGenreSeparator: String
        private lateinit var afterCertificationSeparator: String
        private lateinit var afterCertificationDescriptionsSeparator: String
        private lateinit var afterCertificationContentDescriptionSeparator: String
        private lateinit var afterAdvisorySeparator: String
        private lateinit var afterCertificationDescriptionSeparator: String
        private lateinit var afterModesSeparator: String
        private lateinit var afterMaxNumberOfPlayersSeparator: String
        private lateinit var afterMinNumberOfPlayersSeparator: String
        private lateinit var afterConnectivityRequirementsSeparator: String
        private lateinit var afterCompatibilityRequirementsSeparator: String
        private lateinit var afterAllLanguagesSeparator: String
        private lateinit var afterControllerSupportSeparator: String
        private lateinit var afterDeveloperSeparator: String
        private lateinit var afterVersionSeparator: String

        /**
         * Each string is produced by a decryptString call in the same order toString reads the
         * strings. This block runs only once, during class initialization, so any failure in
         * decryptString surfaces the first time the class is used.
         */
        init {
            toStringPrefix = decryptString("")
            afterGenreSeparator = decryptString("")
            afterCertificationSeparator = decryptString("")
            afterCertificationDescriptionsSeparator = decryptString("")
            afterCertificationContentDescriptionSeparator = decryptString("")
            afterAdvisorySeparator = decryptString("")
            afterCertificationDescriptionSeparator = decryptString("")
            afterModesSeparator = decryptString("")
            afterMaxNumberOfPlayersSeparator = decryptString("")
            afterMinNumberOfPlayersSeparator = decryptString("")
            afterConnectivityRequirementsSeparator = decryptString("")
            afterCompatibilityRequirementsSeparator = decryptString("")
            afterAllLanguagesSeparator = decryptString("")
            afterControllerSupportSeparator = decryptString("")
            afterDeveloperSeparator = decryptString("")
            afterVersionSeparator = decryptString("")
        }
    }
}
