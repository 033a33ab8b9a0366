/*
 * Holds one advisory icon as a text and an icon id. The companion sets
 * ESCountryContentAdvisoryProvider.stateCounter and then decodes the two strings that toString
 * uses. equals and hashCode compare both fields, so lists of icons inside ContentAdvisory compare
 * element by element.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

data class ContentAdvisoryIcon(
        val text: String?,
        val iconId: String?
) {

    companion object {
        init {
            ESCountryContentAdvisoryProvider.stateCounter = 1780
        }

        private lateinit var separatorTextToIconId: String
        private lateinit var iconToStringPrefix: String

        /**
         * Runs after the stateCounter assignment above, because companion initializers run in
         * declaration order.
         */
        init {
            loadStrings(false)
        }

        // Decodes the text used by toString()
        @JvmStatic
        fun loadStrings(reload: Boolean) {
            // When reload is true, both fields are decoded twice, and the later assignment below
            // is the one that is kept.
            if (reload) {
                loadStrings(false)
            }
            separatorTextToIconId = ESCountryContentAdvisoryProvider.decode("")
            iconToStringPrefix = ESCountryContentAdvisoryProvider.decode("")
        }
    }

    @Override
    override fun toString(): String = StringBuilder(iconToStringPrefix)
            .append(text)
            .append(separatorTextToIconId)
            .append(iconId)
            .append(')')
            .toString()

    @Override
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentAdvisoryIcon) return false

        if (text != other.text) return false
        if (iconId != other.iconId) return false

        return true
    }

    @Override
    override fun hashCode(): Int {
        // Null fields count as 0; with text null and iconId "A" the result is 31*0+65 = 65.
        var result = text?.hashCode() ?: 0
        result = 31 * result + (iconId?.hashCode() ?: 0)
        return result
    }

}
