/*
 * GameCard bundles a __typename with a GameIdentity summary and a SingleRefData artwork. Equality,
 * the hash and the text form all cover exactly these three fields, in the same order. The toString
 * separators are assigned by the companion from ResponseDataAdapter.decryptString as the class
 * initializes, so they are set before any card is built.
 */
package app.graphql

class GameCard(
    val __typename: String,
    val gameSummary: GameIdentity,
    val gameArtwork: SingleRefData
) {
    override fun hashCode(): Int {
        // The result is (31 * h(typename) + h(summary)) * 31 + h(artwork). All three fields are
        // non-null, so none needs a fallback.
        var result = __typename.hashCode()
        result = 31 * result + gameSummary.hashCode()
        result = 31 * result + gameArtwork.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameCard) return false
        if (__typename != other.__typename) return false
        if (gameSummary != other.gameSummary) return false
        if (gameArtwork != other.gameArtwork) return false
        return true
    }

    override fun toString(): String {
        return "$toStringStart$__typename$toStringSep1$gameSummary$toStringSep2$gameArtwork)"
    }

    companion object {
        private lateinit var toStringStart : String
        private lateinit var toStringSep1 : String
        private lateinit var toStringSep2 : String
        private lateinit var typenameMessage: String
        private lateinit var gameSummaryMessage: String
        private lateinit var gameArtworkMessage: String

        @JvmStatic
        fun initStrings(catcher : Boolean) {
            if (catcher) {
                initStrings(false)
            }
            gameArtworkMessage = ResponseDataAdapter.decryptString("")
            typenameMessage = ResponseDataAdapter.decryptString("")
            gameSummaryMessage = ResponseDataAdapter.decryptString("")
            toStringStart = ResponseDataAdapter.decryptString("")
            toStringSep1 = ResponseDataAdapter.decryptString("")
            toStringSep2 = ResponseDataAdapter.decryptString("")
        }

        init {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }
    }
}
