package app.achievements2

/** Hands the hidden strings of the DAO's queries to this package's decoder. */
object StateContinuation {
    @JvmStatic
    fun decodeString(value: String): String = value.decoded()
}
