package app.stats2

/** Holds the factory the stats reporter makes its submitters with. */
object StatSubmitterHolder {
    @JvmField
    val factory = StatSubmitterFactory()
}
