package app.achievements2

/** Hands the hidden column names of the observed queries to this package's decoder. */
object FragmentBAdapter {
    @JvmStatic
    fun `$callMethod`(value: String): String = value.decoded()
}
