package app.filter

/** Which kinds of achievements an observed list holds. */
data class FilterSpec(val kinds: List<Enum<*>>)
