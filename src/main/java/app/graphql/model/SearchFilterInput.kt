/*
 * Holds eight search filter fields, seven boolean and one string, as Apollo Optional values, so
 * each one can be left out or sent, even as an explicit null. toString is overridden to print the
 * fields between labels that the companion object computes once.
 */
package app.graphql.model

import com.apollographql.apollo3.api.Optional

data class SearchFilterInput(
    val optionA: Optional<Boolean?>,
    val optionB: Optional<String?>,
    val optionC: Optional<Boolean?>,
    val optionD: Optional<Boolean?>,
    val optionE: Optional<Boolean?>,
    val optionF: Optional<Boolean?>,
    val optionG: Optional<Boolean?>,
    val optionH: Optional<Boolean?>,
) {

    companion object{
        private val label1: String = ObfuscatedStringDecoder.decodeString("")
        private val label6: String = ObfuscatedStringDecoder.decodeString("")
        private val label14: String = ObfuscatedStringDecoder.decodeString("")
        private val label3: String = ObfuscatedStringDecoder.decodeString("")
        private val label11: String = ObfuscatedStringDecoder.decodeString("")
        private val label15: String = ObfuscatedStringDecoder.decodeString("")
        private val label16: String = ObfuscatedStringDecoder.decodeString("")
        private val label5: String = ObfuscatedStringDecoder.decodeString("")
    }
    /**
     * Each label sits before one fixed field, in the order label1, label6, label11, label15,
     * label16, label14, label3, label5, so swapping them changes the printed text.
     */
    override fun toString():String=StringBuilder().append(label1).append(optionA).append(label6).append(optionB).append(label11).append(optionC).append(label15).append(optionD).append(label16).append(optionE).append(label14).append(optionF).append(label3).append(optionG).append(label5).append(optionH).append(')').toString()
}
