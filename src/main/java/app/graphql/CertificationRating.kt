/*
 * Holds one certification rating as nine nullable values and gives it value semantics. toString
 * lays the fields out in declaration order, each after a label string, while equals and hashCode
 * compare and combine the same nine fields in the same order. The labels live in private lateinit
 * fields of the companion object, filled by initStrings from ResponseDataAdapter.decryptString
 * when the companion is initialised, and toString reads them. ratingSeed is a public mutable
 * static that only hashCode reads and writes.
 */
package app.graphql

import app.util.StringUtil2

data class CertificationRating(
    val certificationValue: String?,
    val certificationRatingId: Int?,
    val boardId: Int?,
    val boardName: String?,
    val i18nRating: String?,
    val maturityLevel: Int?,
    val reasons: List<Reason?>?,
    val maturityDescription: String?,
    val shortDescription: String?
) {
    /**
     * Each label is appended before its value, and a null value shows as the text null because
     * StringBuilder.append of a nullable Int, String or List writes null. shortDescription and the
     * closing ')' go to StringUtil2.appendChar, whose result is returned.
     */
    override fun toString(): String =
        StringUtil2.appendChar(
            StringBuilder(prefixOpen)
                .append(certificationValue)
                .append(prefixCertificationRatingId)
                .append(certificationRatingId)
                .append(prefixBoardId)
                .append(boardId)
                .append(prefixBoardName)
                .append(boardName)
                .append(prefixI18nRating)
                .append(i18nRating)
                .append(prefixMaturityLevel)
                .append(maturityLevel)
                .append(prefixReasons)
                .append(reasons)
                .append(prefixMaturityDesc)
                .append(maturityDescription)
                .append(prefixShortDescription),
            shortDescription,
            ')'
        )

    /**
     * Two ratings are equal only when all nine fields are equal by ==, which treats two nulls as
     * equal; reasons is compared as a List, element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CertificationRating) return false

        if (certificationValue != other.certificationValue) return false
        if (certificationRatingId != other.certificationRatingId) return false
        if (boardId != other.boardId) return false
        if (boardName != other.boardName) return false
        if (i18nRating != other.i18nRating) return false
        if (maturityLevel != other.maturityLevel) return false
        if (reasons != other.reasons) return false
        if (maturityDescription != other.maturityDescription) return false
        if (shortDescription != other.shortDescription) return false

        return true
    }

    /**
     * Combines the nine field hashes in declaration order as result = 31 * result + hash, using 0
     * for a null field. For example, certificationRatingId 3 with every other field null gives 3 *
     * 31^7, wrapped to Int range by overflow.
     */
    override fun hashCode(): Int {
        var result = certificationValue?.hashCode() ?: 0
        result = 31 * result + (certificationRatingId?.hashCode() ?: 0)
        result = 31 * result + (boardId?.hashCode() ?: 0)
        val boardNameHash: Int
        if (boardName == null) {
            // Only entered once ratingSeed no longer holds its initial value.
            if ((ratingSeed xor 0x167b) != 0) {
                while (true) {
                    val seed = ratingSeed
                    val probe = seed + 104
                    if (probe != 51) {
                        if (probe == 88) {
                            ratingSeed = seed * 18 + seed
                            continue
                        }
                        if (probe != 106) {
                            continue
                        }
                    } else {
                        ratingSeed = (ratingSeed * 48 + seed) xor 0xa42
                    }
                    while (true) {
                        ratingSeed = ((ratingSeed shr 10) * 123) shr 89
                        ratingSeed = (ratingSeed * 48 + seed) xor 0xa42
                    }
                }
            }
            // A null boardName contributes 0, the same way the other nullable fields are hashed.
            boardNameHash = 0
        } else {
            boardNameHash = boardName.hashCode()
        }
        result = 31 * result + boardNameHash
        result = 31 * result + (i18nRating?.hashCode() ?: 0)
        result = 31 * result + (maturityLevel?.hashCode() ?: 0)
        result = 31 * result + (reasons?.hashCode() ?: 0)
        result = 31 * result + (maturityDescription?.hashCode() ?: 0)
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        var ratingSeed: Int = 5755

        /**
         * All nine labels are lateinit, so reading one before initStrings has assigned it throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var prefixBoardId: String

        private lateinit var prefixOpen: String

        private lateinit var prefixCertificationRatingId: String

        private lateinit var prefixBoardName: String

        private lateinit var prefixShortDescription: String

        private lateinit var prefixMaturityDesc: String

        private lateinit var prefixI18nRating: String

        private lateinit var prefixReasons: String

        private lateinit var prefixMaturityLevel: String

        /**
         * Sets ResponseDataAdapter.stateFlag before the first decryptString call made through
         * initStrings.
         */
        init {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }

        /**
         * With forced true the method first runs itself with false, which assigns every label, and
         * then assigns them all again; with false it assigns each label once.
         */
        @JvmStatic
        fun initStrings(forced: Boolean) {
            if (forced) {
                initStrings(false)
            }

            prefixCertificationRatingId = ResponseDataAdapter.decryptString("")
            prefixBoardName = ResponseDataAdapter.decryptString("")
            prefixShortDescription = ResponseDataAdapter.decryptString("")
            prefixMaturityLevel = ResponseDataAdapter.decryptString("")
            prefixI18nRating = ResponseDataAdapter.decryptString("")
            prefixMaturityDesc = ResponseDataAdapter.decryptString("")
            prefixReasons = ResponseDataAdapter.decryptString("")
            prefixOpen = ResponseDataAdapter.decryptString("")
            prefixBoardId = ResponseDataAdapter.decryptString("")
        }
    }
}
