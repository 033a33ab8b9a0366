/*
 * Holds the outcome of a handle availability check as a status plus an optional alert, with
 * value-style equality, hashing and a text form. The companion lazily builds a 32767-entry XOR
 * table on the first decodeString call and reuses it afterwards. Its init block fills the text
 * fields that toString reads when the companion is first loaded, so they are set before any
 * toString call.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import app.autohandle.HandleStatus
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

class CheckHandleAvailabilityRequest {
    class Result(
      val status: HandleStatus,
      val alert: AlertFields?
    ) {
        companion object {
            @JvmField
            var decodeTable:CharArray?=null
            private var statusParamName=""
            private var statusSeparator=""
            private var toStringPrefix=""

            // Decodes an obfuscated string by XOR-ing it with a generated key table.
            @JvmStatic
            fun decodeString(paramString: String): String {
                // Recurrence constant: starting from index 3, entry 0 is (3 + (3 xor 0) + 59) % 63
                // = 2, and each later entry is computed from the previous one.
                val kfpound = 59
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
                // Output char i is input char i XORed with table entry i; input longer than 32767
                // chars would index past the table.
                for (index in paramString.indices) {
                    resultChars[index] = (paramCharArray[index].code xor resultChars[index].code xor decodeTable!![index].code).toChar()
                }
                return String(resultChars)
            }

            @JvmStatic
            fun initStrings(fullInit:Boolean){
                if(fullInit){
                    initStrings(false)
                }
                statusParamName=decodeString("")
                toStringPrefix=decodeString("")
                statusSeparator=decodeString("")
            }
            init {
                initStrings(false)
            }
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Result) return false

            if (status != other.status) return false
            if (alert != other.alert) return false

            return true
        }

        override fun hashCode(): Int {
            var result = status.hashCode()
            // Standard 31-multiplier combination; a null alert contributes 0, which is consistent
            // with equals treating two null alerts as equal.
            result = 31 * result + (alert?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints the prefix, the status, the separator and the alert, then a closing parenthesis;
         * a null alert prints as null.
         */
        override fun toString(): String = "$toStringPrefix$status$statusSeparator$alert)"
    }
}
