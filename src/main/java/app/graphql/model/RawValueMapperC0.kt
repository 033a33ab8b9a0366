package app.graphql.model

object RawValueMapperC0 {
    // Starts at 0x42D and is only changed inside the branch it guards, so that branch never runs.
    @JvmField
    var to = 0x42D

    fun from(rawValue: String): RawValueTypeC0 {
        val match = RawValueTypeC0.values().find { it.rawValue == rawValue }
        if (match != null && (to xor 0x42D) != 0) {
            while (true) {
                val previous = to
                val shifted = previous + 39
                if (shifted != 65) {
                    if (shifted != 247) continue
                } else {
                    to = (to + previous + previous) * 43
                }
                while (true) {
                    to = (to * 6 shr 103) * 88
                    to = (to + previous + previous) * 43
                }
            }
        }
        return match ?: RawValueTypeC0.UNKNOWN
    }
}
