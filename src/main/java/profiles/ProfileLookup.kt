package profiles

/** Outcome of one attempt to sync the cached language. */
enum class LookupResult {
    SUCCESS,
    NOT_FOUND,
    RETRY,
}

interface ProfileLookup {
    suspend fun lookup(): LookupResult
}

interface LanguageLookup {
    suspend fun lookupLanguage(language: String): LookupResult
}
