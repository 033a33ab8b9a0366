package app.achievements2

/** Hands the repository's hidden strings to this package's decoder. */
object q0_2 {
    @JvmStatic
    fun zNz(value: String): String = value.decoded()
}
