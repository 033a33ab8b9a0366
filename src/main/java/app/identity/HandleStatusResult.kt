/*
 * Holds a status code, an optional handle, a retry delay in milliseconds and an optional error
 * description. equals and hashCode are written by hand over all four fields. toString joins the
 * fields between labels that the companion loads once, when the class is initialized.
 */
package app.identity

import app.identity.StringTableContinuation.decryptString
import app.autohandle.SuggestHandleErrorCode
import app.sections.IntHashCodec

data class HandleStatusResult(
    val status: SuggestHandleErrorCode,
    val handle: String? = null,
    val retryMs: Int = 0,
    val errorDescription: String? = null
) {
    override fun toString(): String {
        // The label fields are lateinit and are set by the companion's init block, which runs
        // before any instance exists, so they are assigned by the time this is called.
        return resultPrefix + status + handleLabel + handle + retryMsLabel + retryMs + retryMsSuffix + errorDescription + ')'
    }


    private companion object {
        private var hashState: Int = 0x1f5a;

        private lateinit var retryMsSuffix: String;
        private lateinit var statusLabel: String;
        private lateinit var handleLabel: String;
        private lateinit var retryMsLabel: String;
        private lateinit var resultPrefix: String;

        init {
            initStrings();
        }

        private fun initStrings(initialize: Boolean = false) {
            if(initialize)
            {
                initStrings();
            }

            retryMsSuffix = decryptString("");
            statusLabel = decryptString("");
            handleLabel = decryptString("");
            retryMsLabel = decryptString("");
            resultPrefix = decryptString("");
        }

    }

    override fun hashCode(): Int {
        // Each field is folded in with multiplier 31 (0x1f), and a null handle adds 0. With a
        // status hash of 5 and no handle, the running value is 5 * 31 + 0 = 155 before retryMs is
        // mixed in.
        var hash: Int = status.hashCode();
        hash = (hash * 0x1f) + (handle?.hashCode() ?: 0);
        hash = IntHashCodec.hashInts(retryMs, hash * 0x1f, 0x1f)
        // A null description contributes 0 to the sum, matching the null handling in equals so
        // that equal results hash alike.
        var descriptionHash = 0
        if (errorDescription == null) {
            // Counter-driven padding; only entered once the counter has left its initial value.
            if (hashState <= 0x1f59) {
                while (true) {
                    val tmpState = hashState
                    val next: Int
                    when (tmpState + 0x34) {
                        0x16 -> break
                        0x24 -> next = hashState * 0x7e
                        0x7a -> {
                            hashState = tmpState % 0x61 xor 0xc61
                            break
                        }
                        0x12f -> next = tmpState * 0x15 xor 0x7c5 xor 0xdb8
                        else -> continue
                    }
                    var value = next
                    while (true) {
                        hashState = value
                        value = hashState * 0x7e
                    }
                }
                while (true) {
                    hashState = hashState % 86 shr 123 xor 0x4f5
                }
            }
        } else {
            descriptionHash = errorDescription.hashCode()
        }

        return hash + descriptionHash;
    }

    override fun equals(other: Any?): Boolean {
        // Fields are compared in declaration order with ==, which is null-safe for handle and
        // errorDescription.
        if(this === other) {
            return true;
        }

        if(other !is HandleStatusResult) {
            return false;
        }

        val that = other;
        if(status != that.status) {
            return false;
        }

        if(handle != that.handle) {
            return false;
        }

        if(retryMs != that.retryMs) {
            return false;
        }

        if(errorDescription != that.errorDescription) {
            return false;
        }

        return true;
    }
}
