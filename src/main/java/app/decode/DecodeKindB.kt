package app.decode

/** Filter kind: locked achievements. */
enum class DecodeKindB {
    VALUE,
}
