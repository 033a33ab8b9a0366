/*
 * Defines an exception built from a message and a causing exception. Its companion lazily builds a
 * character table and XORs strings against it, filling two private fields when the companion is
 * first loaded.
 */
package com.netflix.nfgsdk.internal.leaderboard

public class LeaderboardException : Exception {
    companion object {
        @JvmField
        var decodeTable:CharArray?=null
        private var messageParamName=""
        private var causeParamName=""

        // Decodes an obfuscated string by XOR-ing it with a generated key table.
        @JvmStatic
        fun decodeString(paramString: String): String {
            // Step constant of the table recurrence: with index starting at 3, entry 0 is (3 + (3
            // xor 0) + 108) % 63 = 51.
            val kfpound = 108
            if (decodeTable == null) {
                var value = 32767
                decodeTable = CharArray(value)
                var index = 3
                for (localIndex2 in 0..(value - 1)) {
                    var temp2=index xor localIndex2
                    index = (index + temp2 + kfpound) % 63
                    decodeTable!![localIndex2] = index.toChar()
                }
            }
            var resultChars = CharArray(paramString.length)
            val paramCharArray = paramString.toCharArray()
            for (index in paramString.indices) {
                // Output char i is input char i XORed with table entry i, so input longer than the
                // 32767-entry table would index past its end.
                resultChars[index] = (paramCharArray[index].code xor resultChars[index].code xor decodeTable!![index].code).toChar()
            }
            return String(resultChars)
        }

        @JvmStatic
        fun initStrings(fullInit:Boolean){
            if(fullInit){
                initStrings(false)
            }
            messageParamName=decodeString("")
            causeParamName=decodeString("")
        }

        init {
            initStrings(false)
        }
    }
    /**
     * Both arguments go straight to Exception, so getMessage and getCause return them unchanged.
     */
    public constructor(message:String,cause:Exception):super(message,cause){

    }
}
