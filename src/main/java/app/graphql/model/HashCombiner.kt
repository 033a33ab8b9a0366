package app.graphql.model

/** One step of a 31-based hash over many fields. */
object HashCombiner {
    @JvmStatic
    fun combine(value: Any?, result: Int, multiplier: Int): Int = (result + value.hashCode()) * multiplier
}
