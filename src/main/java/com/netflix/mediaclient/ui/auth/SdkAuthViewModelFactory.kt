/*
 * Builds SdkAuthViewModel instances for the saved-state ViewModel machinery, giving each one a
 * fresh SdkAuthRepository and the SavedStateHandle that the base factory supplies. The companion
 * also holds the string decoder used by the auth callback classes, which XORs each character with
 * a key table built on first use and cached in decodeTable.
 */
package com.netflix.mediaclient.ui.auth

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class SdkAuthViewModelFactory constructor(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    @Suppress("UNCHECKED_CAST")
    public override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom also accepts supertypes, so a request for ViewModel::class.java passes
        // as well and gets an SdkAuthViewModel; any unrelated class falls through to the
        // exception.
        if (modelClass.isAssignableFrom(SdkAuthViewModel::class.java)) {
            return SdkAuthViewModel(
                repository = SdkAuthRepository(),
                savedStateHandle = handle
            ) as T
        }

        throw IllegalArgumentException(illegalArgumentMessage)
    }

    companion object {
        private lateinit var modelClassParamName: String
        private lateinit var keyParamName: String
        private lateinit var ownerParamName: String
        private lateinit var handleParamName: String
        private lateinit var illegalArgumentMessage: String

        private fun initStrings(skipEncryption: Boolean) {
            if (skipEncryption) {
                initStrings(false)
            }
            modelClassParamName = decryptString("")
            keyParamName = decryptString("")
            ownerParamName = decryptString("")
            handleParamName = decryptString("")
            illegalArgumentMessage = decryptString("")
        }
        init {
            initStrings(false)
        }
        /**
         * Built on the first decode and reused after that, with one key character for each input
         * position.
         */
        private var decodeTable: CharArray? = null

        // XORs each character with a lazily generated key table.
        private fun String.decodeNullTerminatedString(): String {
            var currDecodeTable = decodeTable ?: CharArray(Short.MAX_VALUE.toInt()).also { table ->
                var x = 3
                for (i in table.indices) {
                    x = (x + (x xor i) + 118) % 63
                    table[i] = x.toChar()
                }
                decodeTable = table
            }

            val nullTerminatedString = CharArray(length){'\u0000'}

            val encodedString = toCharArray()

            // The output is as long as the input, and an empty input gives an empty string.
            // Because XOR undoes itself, decoding a result again returns the original.
            for(i in 0 until length ) {
                nullTerminatedString[i] = (encodedString[i].code xor currDecodeTable[i].code).toChar()
            }

            return String(nullTerminatedString)
        }

        @JvmStatic
        fun decryptString(encodedString: String): String = encodedString.decodeNullTerminatedString()
    }
}
