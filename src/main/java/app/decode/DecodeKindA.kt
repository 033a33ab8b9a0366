package app.decode

/** Filter kind: unlocked achievements. */
enum class DecodeKindA {
    VALUE,
}
