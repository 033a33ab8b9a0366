package app.ui.sections

/**
 * Holds the decoded strings of the section item content and the shared string decoder.
 */
object EntityItemContent {
    var decodeTable: CharArray? = null
    private lateinit var traceKey: String;
    private lateinit var scopeParamName: String;
    init {
        initStaticStrings(false)
    }


    fun initStaticStrings(isClinit: Boolean) {
        if (isClinit) { initStaticStrings(false) }
        traceKey = decodeString("")
        scopeParamName = decodeString("")
    }

    /**
     * XORs each char with a fixed table that is built once on first use.
     */
    fun decodeString(encodedString: String): String {
        if (decodeTable == null) {
            decodeTable = CharArray(32767).let {
                var lastChar = 3
                for (i in 0 until 32767) {
                    lastChar = (lastChar + ((lastChar xor i) + 18)) % 63
                    it[i] = lastChar.toChar()
                }
                it
            }
        }
        val decodeTable = decodeTable!!
        val decodedChars = CharArray(encodedString.length)
        val encodedChars = encodedString.toCharArray()
        for (i in encodedString.indices) {
            decodedChars[i] = (decodedChars[i] + (encodedChars[i].code xor decodeTable[i].code)).toChar()
        }
        return String(decodedChars)
    }

}
