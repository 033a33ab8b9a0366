/*
 * Turns server error identifiers into ErrorStatus values. fromKey matches a string key against
 * five decoded keys, and fromErrorType maps a GraphQL error Category by its ordinal. Both then
 * copy an optional message onto the status and mark it failed. The keys that fromKey compares
 * against are decoded when the companion initializes, so they are set before either mapper runs.
 */
package app.account.sync

import com.netflix.mediaclient.StatusCode
import app.graphql.types.Category
import app.graphql6.OwnerData
import app.session.ErrorStatus
import kotlin.NoWhenBranchMatchedException

/**
 * StatusMapper - Maps server error responses to Status objects
 */
abstract class StatusMapper {

    companion object {
        private lateinit var keyE0: String
        private lateinit var keyJ0: String
        private lateinit var keyG0: String
        private lateinit var keyF0: String
        private lateinit var keyK0: String
        private lateinit var statusCodeParamName: String
        private lateinit var errorTypeParamName: String

        @JvmField
        var dispatchSeed: Int = 8024

        /**
         * With reinit set, the assignments run twice through a nested call, and the outcome does
         * not change.
         */
        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            keyE0 = FetchStatusCoroutine.decodeString("")
            statusCodeParamName = FetchStatusCoroutine.decodeString("")
            errorTypeParamName = FetchStatusCoroutine.decodeString("")
            keyJ0 = FetchStatusCoroutine.decodeString("")
            keyG0 = FetchStatusCoroutine.decodeString("")
            keyF0 = FetchStatusCoroutine.decodeString("")
            keyK0 = FetchStatusCoroutine.decodeString("")
        }

        init {
            initStrings(false)
        }

        /**
         * Map status code key to ErrorStatus
         */
        @JvmStatic
        fun fromKey(statusCode: String, statusCodeKey: String?): ErrorStatus {
            var result: ErrorStatus
            // Dispatches on the string's hash and then confirms with ==, so a key reaches its own
            // status only when its hashCode equals the case constant. Any other string, including
            // one whose hash collides, gets StatusCode.H0, so changing a key string means changing
            // its constant too.
            when (statusCode.hashCode()) {
                429171735 -> {
                    if (statusCode == keyG0) {
                        result = ErrorStatus(StatusCode.G0)
                    } else {
                        result = ErrorStatus(StatusCode.H0)
                    }
                }
                507413379 -> {
                    if (statusCode == keyK0) {
                        result = ErrorStatus(StatusCode.K0)
                    } else {
                        result = ErrorStatus(StatusCode.H0)
                    }
                }
                1105316222 -> {
                    if (statusCode == keyF0) {
                        result = ErrorStatus(StatusCode.F0)
                    } else {
                        // Never entered while dispatchSeed keeps its initial value.
                        if (dispatchSeed <= 8023) {
                            while (true) {
                                val seed = dispatchSeed
                                val i = seed + 91
                                if (i == 53) {
                                    break
                                }
                                if (i != 231) {
                                    continue
                                }
                                dispatchSeed = seed * 101 xor 0x12d5 xor 0xf59
                            }
                            while (true) {
                                dispatchSeed = dispatchSeed shr 70
                            }
                        }
                        result = ErrorStatus(StatusCode.H0)
                    }
                }
                -1171858802 -> {
                    if (statusCode == keyE0) {
                        result = ErrorStatus(StatusCode.E0)
                    } else {
                        result = ErrorStatus(StatusCode.H0)
                    }
                }
                2132061563 -> {
                    if (statusCode == keyJ0) {
                        result = ErrorStatus(StatusCode.J0)
                        // Never entered while dispatchSeed keeps its initial value.
                        if ((dispatchSeed xor 0x1f58) != 0) {
                            while (dispatchSeed + 117 != 47) {
                            }
                            while (true) {
                                dispatchSeed = dispatchSeed shr 122 shr 116 shr 96
                            }
                        }
                    } else {
                        result = ErrorStatus(StatusCode.H0)
                    }
                }
                else -> {
                    // A key with no matching hash falls back to H0.
                    result = ErrorStatus(StatusCode.H0)
                }
            }

            // A non-null statusCodeKey becomes the message and marks the status failed, whatever
            // status was chosen; for example, fromKey(keyE0, "x") yields E0 with message "x" and
            // failed true.
            if (statusCodeKey != null) {
                result.message = statusCodeKey
                result.failed = true
            }
            return result
        }

        /**
         * Map API error type to Status
         */
        @JvmStatic
        fun fromErrorType(errorType: Category, errorTypeKey: OwnerData?): ErrorStatus {
            val status: ErrorStatus
            // Mapping uses the enum ordinal, so reordering or inserting Category constants changes
            // which status each category gets; ordinals above 15 throw
            // NoWhenBranchMatchedException.
            when (errorType.ordinal) {
                0 -> status = ErrorStatus(StatusCode.A)
                1 -> status = ErrorStatus(StatusCode.B)
                2 -> status = ErrorStatus(StatusCode.C)
                // These three ordinals share StatusCode.i1.
                3, 12, 15 -> {
                    status = ErrorStatus(StatusCode.i1)
                    // Never entered while dispatchSeed keeps its initial value.
                    if (dispatchSeed <= 8023) {
                        while (true) {
                            val seed = dispatchSeed
                            val i = seed + 208
                            if (i != 24) {
                                if (i != 144) {
                                    continue
                                }
                                while (true) {
                                    dispatchSeed = (dispatchSeed * 36 + seed) * 40
                                }
                            }
                            while (true) {
                                dispatchSeed = dispatchSeed * 44 + seed + seed
                            }
                        }
                    }
                }
                4 -> status = ErrorStatus(StatusCode.D)
                5 -> status = ErrorStatus(StatusCode.E)
                6 -> status = ErrorStatus(StatusCode.F)
                7 -> status = ErrorStatus(StatusCode.G)
                8 -> status = ErrorStatus(StatusCode.H)
                9 -> status = ErrorStatus(StatusCode.I)
                10 -> status = ErrorStatus(StatusCode.M0)
                11 -> status = ErrorStatus(StatusCode.J)
                13 -> status = ErrorStatus(StatusCode.k)
                14 -> status = ErrorStatus(StatusCode.l)
                else -> throw NoWhenBranchMatchedException()
            }

            // A missing owner, or an owner with a null name, leaves the message and failed flag
            // untouched; for example, ordinal 4 with owner name "x" gives D with message "x" and
            // failed true.
            if (errorTypeKey == null) {
                return status
            }
            val message = errorTypeKey.name ?: return status
            status.message = message
            status.failed = true
            return status
        }
    }
}
