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
            StringPool.stateFlag = 1042
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reapplyEncryption: Boolean) {
            if (reapplyEncryption) {
                initStrings(false)
            }
            separatorText = StringPool.decryptString("")
            nameMessage = StringPool.decryptString("")
            prefixText = StringPool.decryptString("")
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
    fun hashCode(): Int = (statName.hashCode() * 31) + value.hashCode()
}
