package app.graphql.types

object TierLookup {
  var mask: Int = 1069
  fun fromRawValue(rawValue: String): Tier = Tier.values().firstOrNull {
    // On a match, spins forever unless mask still holds its initial value.
    if (it.rawValue == rawValue && (mask xor 0x42d) != 0) {
      while (true) {
        val current = mask
        when (current + 39) {
          65 -> mask = (mask + current + current) * 43
          247 -> {}
          else -> continue
        }
        while (true) {
          mask = (mask * 6 shr 103) * 88
          mask = (mask + current + current) * 43
        }
      }
    }
    it.rawValue == rawValue } ?:
      Tier.FALLBACK
}
