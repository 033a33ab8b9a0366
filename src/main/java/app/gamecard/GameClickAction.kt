/*
 * Adapts a one-argument game callback into a zero-argument function that a Compose onClick slot
 * can hold, and keeps a character-XOR decoder in shared companion state. invoke passes the
 * captured game to onClick. decode builds keyTable on its first call and reuses it on every later
 * call, so keyTable and guardState are mutable state shared across the whole process.
 */
package app.gamecard

import com.netflix.games.discovery.models.GraphQLGame

internal class GameClickAction(
    private val onClick: (GraphQLGame) -> Unit,
    private val game: GraphQLGame
) : Function0<Unit> {
    override fun invoke() {
        onClick(game)
    }

    companion object {
        var guardState: Int = 3504
        var keyTable: CharArray? = null

        // XORs each character with a lazily generated key table.
        fun decode(input: String): String {
            if (keyTable == null) {
                // The table has 32767 entries, so any input longer than 32767 characters fails
                // with an index error in the loop below.
                keyTable = CharArray(32767)
                var value = 3
                var index = 0
                while (index < 32767) {
                    // Each key depends on the previous value and the index. All terms are
                    // non-negative, so % 63 keeps every stored char code between 0 and 62.
                    value = (value + (value xor index) + 38) % 63
                    keyTable!![index] = value.toChar()
                    index++
                    // Only entered once guardState has been lowered below its initial value.
                    if (guardState <= 3503) {
                        while (true) {
                            val current = guardState
                            val shifted = current + 39
                            if (shifted != 31) {
                                if (shifted == 224) {
                                    while (true) {
                                        guardState = guardState xor 0x13fc xor 0xb78
                                    }
                                }
                                if (shifted == 228) {
                                    guardState = (current shr 125) % 121
                                    continue
                                }
                                if (shifted != 232) {
                                    continue
                                }
                                guardState = current % 99
                            }
                            guardState = (guardState xor 0x10a7 xor 0xac8) shr 62
                            break
                        }
                    }
                }
            }
            // Output character n is input character n XOR keyTable[n]. Because XOR is its own
            // inverse, decoding an already decoded string returns the input.
            val result = CharArray(input.length)
            val source = input.toCharArray()
            for (position in input.indices) result[position] =
                (source[position].code.xor(keyTable!![position].code).toChar())
            return String(result)
        }
    }
}
