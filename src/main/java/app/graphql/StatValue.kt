/*
 * Immutable pairing of a stat name with an integer value. Equality and hashing use both fields,
 * and the text form is built from companion strings set through ResponseDataAdapter.decryptString.
 */
package app.graphql

class StatValue(
    val statName: String,
    val value: Int
) {

    companion object {
        lateinit var prefixText: String
        lateinit var nameMessage: String
        lateinit var separatorText: String

        init    {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reapplyEncryption: Boolean) {
            if (reapplyEncryption) {
                initStrings(false)
            }
            separatorText = ResponseDataAdapter.decryptString("")
            nameMessage = ResponseDataAdapter.decryptString("")
            prefixText = ResponseDataAdapter.decryptString("")
        }
    }

    override fun toString(): String = prefixText.plus(statName).plus(separatorText).plus(value).plus(')')

    override fun equals(other: Any?): Boolean {

        return when {
            this === other -> true
            other !is StatValue -> false
            statName != other.statName -> false
            value != other.value -> false
            else -> true
        }
    }

    override
    /**
     * Int.hashCode is the value itself, so a name hashing to 5 with value 2 gives 5 * 31 + 2 =
     * 157.
     */
    fun hashCode(): Int = (statName.hashCode() * 31) + value.hashCode()
}
