/*
 * Holds one title's content advisory: localized rating and advisory text, broadcast release
 * details, icons, a certification confirmation id, and the rating and display fields required by
 * RatingDetails and Advisory. When the companion first loads, it sets
 * ESCountryContentAdvisoryProvider.stateCounter and then fills its text fields through
 * ESCountryContentAdvisoryProvider.decode. toString, and the message thrown by getData, both read
 * those fields, so loading must finish before either runs. equals and hashCode cover the same
 * seventeen properties in the same order, so equal instances always hash alike.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * The explicit equals, hashCode and toString below take the place of the ones a data class would
 * otherwise generate, while copy and componentN stay generated.
 */
data class ContentAdvisory(
        val i18nRating: String?,
        val i18nAdvisories: String?,
        val broadcastReleaseDate: String?,
        val broadcastDistributorName: String?,
        val icons: List<ContentAdvisoryIcon>?,
        val certSystemConfirmationId: String?,
        override val advisoryBoard: AdvisoryBoard?,
        override val ratingLevel: String?,
        override val ratingValue: String?,
        override val ratingId: String?,
        val ratingDescription: String?,
        val ratingShortDescription: String?,
        override val type: Advisory.Type?,
        override val duration: Float,
        override val delay: Float,
        override val message: String?,
        override val secondaryMessage: String?,
) : RatingDetails, Advisory {

    companion object {
        /**
         * Companion initializers run top to bottom, so this assignment happens before loadStrings
         * below calls decode.
         */
        init {
            ESCountryContentAdvisoryProvider.stateCounter = 1780
        }

        @JvmField
        var hashGuard = 4053
        /**
         * These lateinit fields throw if read before they are assigned; the init block below
         * assigns them all when the companion loads, which is before any instance exists.
         */
        private lateinit var separatorI18nRatingToAdvisories: String
        private lateinit var separatorAdvisoriesToReleaseDate: String
        private lateinit var separatorReleaseDateToDistributor: String
        private lateinit var separatorDistributorToIcons: String
        private lateinit var separatorIconsToCertId: String
        private lateinit var separatorCertIdToBoard: String
        private lateinit var separatorBoardToRatingLevel: String
        private lateinit var separatorRatingLevelToValue: String
        private lateinit var separatorRatingValueToId: String
        private lateinit var separatorIdToDescription: String
        private lateinit var separatorDescriptionToShort: String
        private lateinit var separatorShortToType: String
        private lateinit var separatorTypeToDuration: String
        private lateinit var separatorDurationToDelay: String
        private lateinit var separatorDelayToMessage: String
        private lateinit var separatorMessageToSecondary: String
        private lateinit var toStringPrefix: String
        private lateinit var dataNotSupportedMessage: String

        /**
         * Runs after the stateCounter assignment above, so every field is set before the first
         * toString or getData call.
         */
        init {
            loadStrings(false)
        }

        // Decodes the text used by toString() and getData()
        @JvmStatic
        fun loadStrings(reload: Boolean) {
            // With reload true, each field is assigned twice, first by the nested call and then by
            // the lines below, and the second assignment is the one that stays.
            if (reload) {
                loadStrings(false)
            }
            separatorRatingValueToId = ESCountryContentAdvisoryProvider.decode("")
            separatorDistributorToIcons = ESCountryContentAdvisoryProvider.decode("")
            separatorIconsToCertId = ESCountryContentAdvisoryProvider.decode("")
            dataNotSupportedMessage = ESCountryContentAdvisoryProvider.decode("")
            separatorDurationToDelay = ESCountryContentAdvisoryProvider.decode("")
            separatorDelayToMessage = ESCountryContentAdvisoryProvider.decode("")
            separatorI18nRatingToAdvisories = ESCountryContentAdvisoryProvider.decode("")
            separatorCertIdToBoard = ESCountryContentAdvisoryProvider.decode("")
            separatorBoardToRatingLevel = ESCountryContentAdvisoryProvider.decode("")
            separatorRatingLevelToValue = ESCountryContentAdvisoryProvider.decode("")
            separatorDescriptionToShort = ESCountryContentAdvisoryProvider.decode("")
            separatorMessageToSecondary = ESCountryContentAdvisoryProvider.decode("")
            toStringPrefix = ESCountryContentAdvisoryProvider.decode("")
            separatorTypeToDuration = ESCountryContentAdvisoryProvider.decode("")
            separatorShortToType = ESCountryContentAdvisoryProvider.decode("")
            separatorReleaseDateToDistributor = ESCountryContentAdvisoryProvider.decode("")
            separatorAdvisoriesToReleaseDate = ESCountryContentAdvisoryProvider.decode("")
            separatorIdToDescription = ESCountryContentAdvisoryProvider.decode("")
        }
    }

    /**
     * Always throws NotImplementedError with the decoded message; callers of Advisory.getData must
     * not depend on this type returning data.
     */
    @Override
    override fun getData(jsonElem: JsonElement): JsonObject {
        throw NotImplementedError(dataNotSupportedMessage)
    }

    @Override
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check also accepts subclasses, but a data class is final, so in practice only
        // ContentAdvisory instances pass.
        if (other !is ContentAdvisory) return false

        if (i18nRating != other.i18nRating) return false
        if (i18nAdvisories != other.i18nAdvisories) return false
        if (broadcastReleaseDate != other.broadcastReleaseDate) return false
        if (broadcastDistributorName != other.broadcastDistributorName) return false
        // List equality compares icons element by element through ContentAdvisoryIcon.equals, and
        // null equals only null.
        if (icons != other.icons) return false
        if (certSystemConfirmationId != other.certSystemConfirmationId) return false
        if (advisoryBoard != other.advisoryBoard) return false
        if (ratingLevel != other.ratingLevel) return false
        if (ratingValue != other.ratingValue) return false
        if (ratingId != other.ratingId) return false
        if (ratingDescription != other.ratingDescription) return false
        if (ratingShortDescription != other.ratingShortDescription) return false
        if (type != other.type) return false
        // Float.compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which
        // matches Float.hashCode below.
        if (duration.compareTo(other.duration) != 0) return false
        if (delay.compareTo(other.delay) != 0) return false
        if (message != other.message) return false
        if (secondaryMessage != other.secondaryMessage) return false

        return true
    }

    @Override
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, with null counting as 0; for
        // two fields with hashes 2 and 3 the result is 31*2+3 = 65, and larger values wrap on Int
        // overflow.
        var result = i18nRating?.hashCode() ?: 0
        result = 31 * result + (i18nAdvisories?.hashCode() ?: 0)
        result = 31 * result + (broadcastReleaseDate?.hashCode() ?: 0)
        result = 31 * result + (broadcastDistributorName?.hashCode() ?: 0)
        result = 31 * result + (icons?.hashCode() ?: 0)
        // A null certSystemConfirmationId adds 0, the same as the other nullable fields.
        val certIdHash = if (certSystemConfirmationId == null) {
            if (hashGuard <= 4052) {
                var guard: Int
                do {
                    guard = hashGuard
                } while (guard + 156 != 10)
                hashGuard = guard xor 0x1501
            }
            0
        } else {
            certSystemConfirmationId.hashCode()
        }
        result = 31 * result + certIdHash
        result = 31 * result + (advisoryBoard?.hashCode() ?: 0)
        result = 31 * result + (ratingLevel?.hashCode() ?: 0)
        result = 31 * result + (ratingValue?.hashCode() ?: 0)
        result = 31 * result + (ratingId?.hashCode() ?: 0)
        result = 31 * result + (ratingDescription?.hashCode() ?: 0)
        result = 31 * result + (ratingShortDescription?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        // Boxed Float hashing uses the float's bit pattern, so this stays consistent with the
        // compareTo checks in equals.
        result = 31 * result + duration.hashCode()
        result = 31 * result + delay.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (secondaryMessage?.hashCode() ?: 0)
        return result
    }

    @Override
    override fun toString(): String {
        // The output has the form prefix, then each property followed by its separator, then a
        // closing parenthesis.
        val result = StringBuilder(toStringPrefix)
        // A null property is written as the text null; icons is written through List.toString,
        // which calls ContentAdvisoryIcon.toString for each element.
        result.append(i18nRating)
                .append(separatorI18nRatingToAdvisories)
                .append(i18nAdvisories)
                .append(separatorAdvisoriesToReleaseDate)
                .append(broadcastReleaseDate)
                .append(separatorReleaseDateToDistributor)
                .append(broadcastDistributorName)
                .append(separatorDistributorToIcons)
                .append(icons)
                .append(separatorIconsToCertId)
                .append(certSystemConfirmationId)
                .append(separatorCertIdToBoard)
                .append(advisoryBoard)
                .append(separatorBoardToRatingLevel)
                .append(ratingLevel)
                .append(separatorRatingLevelToValue)
                .append(ratingValue)
                .append(separatorRatingValueToId)
                .append(ratingId)
                .append(separatorIdToDescription)
                .append(ratingDescription)
                .append(separatorDescriptionToShort)
                .append(ratingShortDescription)
                .append(separatorShortToType)
                .append(type)
                .append(separatorTypeToDuration)
                .append(duration)
                .append(separatorDurationToDelay)
                .append(delay)
                .append(separatorDelayToMessage)
                .append(message)
                .append(separatorMessageToSecondary)
                .append(secondaryMessage)
                .append(')')

        return result.toString()
    }
}
