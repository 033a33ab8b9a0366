/*
 * Holds the fields of one GraphQL fragment result as an Apollo Fragment.Data value, with equality,
 * hashing and text form written out by hand over all eleven properties. The text form is built
 * from a prefix and separator strings kept in the companion. These strings are lateinit and are
 * filled by initStrings through ResponseDataAdapter.decryptString when the companion's init block
 * runs at class initialization, so they are set before any instance can call toString. That init
 * block first writes 0x412 into the shared ResponseDataAdapter.stateFlag.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class DetailsFragmentData(
        val typename: String,
        val title: String,
        val subtitle: String?,
        val enabled: Boolean?,
        val visible: Boolean?,
        val featured: Boolean?,
        val description : String?,
        val details : Media?,
        val media : Owner?,
        val owner : ConfigurationOption?,
        val statistics : LanguagePreference?
) : Fragment.Data {
    /**
     * Folds each property in declaration order with the usual multiply-by-31 step, and a null
     * contributes 0, so two instances that are equal by equals below always hash alike.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (enabled?.hashCode() ?: 0)
        result = 31 * result + (visible?.hashCode() ?: 0)
        result = 31 * result + (featured?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (details?.hashCode() ?: 0)
        result = 31 * result + (media?.hashCode() ?: 0)
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + (statistics?.hashCode() ?: 0)
        return result
    }

    /**
     * Checks identity first, then type, then compares every property with ==, which treats two
     * nulls as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailsFragmentData) return false

        if (typename != other.typename) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (enabled != other.enabled) return false
        if (visible != other.visible) return false
        if (featured != other.featured) return false
        if (description != other.description) return false
        if (details != other.details) return false
        if (media != other.media) return false
        if (owner != other.owner) return false
        if (statistics != other.statistics) return false

        return true
    }

    override fun toString(): String {
        // The pieces alternate value and separator in declaration order. statistics has no
        // separator after it and is closed directly by ')'. A null value prints as the text null.
        val sb = StringBuilder(toStringPrefix)
        sb.append(typename)
            .append(sepTypename)
            .append(title)
            .append(sepTitle)
            .append(subtitle)
            .append(sepSubtitle)
            .append(enabled)
            .append(sepEnabled)
            .append(visible)
            .append(sepVisible)
            .append(featured)
            .append(sepFeatured)
            .append(description)
            .append(sepDescription)
            .append(details)
            .append(sepDetails)
            .append(media)
            .append(sepMedia)
            .append(owner)
            .append(sepOwner)
            .append(statistics)
            .append(')')
        return sb.toString()
    }

    companion object {
        private lateinit var typenameLabel: String
        private lateinit var titleLabel: String
        private lateinit var toStringPrefix: String
        private lateinit var sepTypename: String
        private lateinit var sepTitle: String
        private lateinit var sepSubtitle: String
        private lateinit var sepEnabled: String
        private lateinit var sepVisible: String
        private lateinit var sepFeatured: String
        private lateinit var sepDescription: String
        private lateinit var sepDetails: String
        private lateinit var sepMedia: String
        private lateinit var sepOwner: String

        /**
         * Each call reassigns all thirteen lateinit strings. Passing true runs the whole body once
         * more through a nested call with false, so the recursion never goes deeper than one
         * level.
         */
        @JvmStatic
        fun initStrings(flag: Boolean) {
            if (flag) initStrings(false)
            typenameLabel = ResponseDataAdapter.decryptString("")
            titleLabel = ResponseDataAdapter.decryptString("")
            toStringPrefix = ResponseDataAdapter.decryptString("")
            sepTypename = ResponseDataAdapter.decryptString("")
            sepTitle = ResponseDataAdapter.decryptString("")
            sepSubtitle = ResponseDataAdapter.decryptString("")
            sepEnabled = ResponseDataAdapter.decryptString("")
            sepVisible = ResponseDataAdapter.decryptString("")
            sepFeatured = ResponseDataAdapter.decryptString("")
            sepDescription = ResponseDataAdapter.decryptString("")
            sepDetails = ResponseDataAdapter.decryptString("")
            sepMedia = ResponseDataAdapter.decryptString("")
            sepOwner = ResponseDataAdapter.decryptString("")
        }

        /**
         * Runs once when the class is initialized. Reading one of the lateinit strings before
         * initStrings has assigned it would throw UninitializedPropertyAccessException.
         */
        init {
            ResponseDataAdapter.stateFlag = 0x412
            initStrings(false)
        }
    }

}
