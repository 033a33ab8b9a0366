/*
 * Holds a typename together with an optional ConfigHolder and an optional FeatureUnavailable, and
 * compares and hashes on all three fields. On first use, the companion fills four lateinit strings
 * through ResponseDataAdapter.decryptString. toString then joins those strings with the field
 * values.
 */
package app.graphql

class ConfigurationOption(
    val typename: String,
    val configuration: ConfigHolder?,
    val fallback: FeatureUnavailable?
) {

    companion object {
        lateinit var prefix: String
        lateinit var separatorOne: String
        lateinit var separatorTwo: String
        lateinit var typenameMessage: String

        init    {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reapplyEncryption: Boolean) {
            if (reapplyEncryption) {
                initStrings(false)
            }
            typenameMessage = ResponseDataAdapter.decryptString("")
            separatorOne = ResponseDataAdapter.decryptString("")
            separatorTwo = ResponseDataAdapter.decryptString("")
            prefix = ResponseDataAdapter.decryptString("")
        }
    }

    override fun toString(): String = prefix.plus(typename).plus(separatorTwo).plus(configuration).plus(separatorOne)
        .plus(fallback).plus(')')

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ConfigurationOption -> false
        typename != other.typename -> false
        configuration != other.configuration -> false
        fallback != other.fallback -> false
        else -> true
    }

    override fun hashCode(): Int = (((typename.hashCode() * 31) + (configuration?.hashCode() ?: 0)) * 31) +
        (fallback?.hashCode() ?: 0)
}
