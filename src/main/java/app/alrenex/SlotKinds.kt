package app.alrenex

/** Stored slot versions the lookups ask for: 0 remote copy, 1 and 3 local writes, 2 a local copy in conflict. */
object SlotKinds {
    fun allVersions(): List<Int> = listOf(0, 1, 2, 3)

    fun fallbackVersions(): List<Int> = listOf(1, 3)
}
