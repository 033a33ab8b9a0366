/*
 * Describes a stored slot record keyed by slotKey and slotGroup, with optional payload, checksum,
 * metadata and extra text, and a mutable version. As a data class it gets equality, hashing and
 * copy over all seven constructor fields, while toString is written by hand. Its separators are
 * filled by the companion at class load through ZenvaDexDatabase_Impl.decodeString. isRetryable
 * derives a flag from payload and version alone.
 */
package com.netflix.nfgsdk.internal.zenvadex.db

public data class Slot(
    val slotKey: String,
    val slotGroup: String,
    val payload: String?,
    var version: Int,
    val checksum: String?,
    val metadata: String?,
    var extra: String?,
) {
    /**
     * Any present payload gives false. With a null payload, versions other than 1 and 3 give
     * false, and versions 1 and 3 reach the true return: payload null with version 3 gives true,
     * with version 2 false.
     */
    val isRetryable: Boolean
        get() {
            if (payload == null) {
                if (version != 1 && version != 3) {
                    return false
                }
                // Never entered while tempValue keeps its initial value.
                if (tempValue <= 2654) {
                    while (true) {
                        val current = tempValue
                        val next = current + 39
                        if (next != 6) {
                            if (next != 57) {
                                continue
                            }
                        } else {
                            tempValue = (current shr 95) % 55 xor 0xf80
                        }
                        tempValue = tempValue + current xor 0xd82
                    }
                }
                return true
            }
            return false
        }

    /**
     * Fields are printed in declaration order; a null field appears as the text null.
     */
    override fun toString(): String {
        return buildString {
            append(prefixText)
            append(slotKey)
            append(sepKeyGroup)
            append(slotGroup)
            append(sepGroupPayload)
            append(payload)
            append(sepPayloadVersion)
            append(version)
            append(sepVersionChecksum)
            append(checksum)
            append(sepChecksumMetadata)
            append(metadata)
            append(sepMetadataExtra)
            append(extra)
            append(')')
        }
    }

    public companion object {
        /**
         * Uses ZenvaDexDatabase_Impl.decodeString, so initializing Slot also initializes that
         * class.
         */
        @JvmStatic
        fun initStrings(recurse: Boolean) {
            if (recurse) {
                initStrings(false)
            }

            nullSlotKeyMessage = ZenvaDexDatabase_Impl.decodeString("")
            sepPayloadVersion = ZenvaDexDatabase_Impl.decodeString("")
            sepVersionChecksum = ZenvaDexDatabase_Impl.decodeString("")
            sepChecksumMetadata = ZenvaDexDatabase_Impl.decodeString("")
            prefixText = ZenvaDexDatabase_Impl.decodeString("")
            sepMetadataExtra = ZenvaDexDatabase_Impl.decodeString("")
            sepGroupPayload = ZenvaDexDatabase_Impl.decodeString("")
            sepKeyGroup = ZenvaDexDatabase_Impl.decodeString("")
            nullSlotGroupMessage = ZenvaDexDatabase_Impl.decodeString("")
        }

        /**
         * Companion initializers run in textual order: initStrings runs before tempValue gets
         * 2655, which is harmless because initStrings never reads it, and the lateinit fields have
         * no initializer that could clear what it sets.
         */
        init {
            initStrings(false)
        }

        private lateinit var nullSlotKeyMessage: String
        private lateinit var nullSlotGroupMessage: String
        private lateinit var sepKeyGroup: String
        private lateinit var sepGroupPayload: String
        private lateinit var sepPayloadVersion: String
        private lateinit var sepVersionChecksum: String
        private lateinit var sepChecksumMetadata: String
        private lateinit var sepMetadataExtra: String
        private lateinit var prefixText: String

        @JvmField
        var tempValue = 2655
    }
}
