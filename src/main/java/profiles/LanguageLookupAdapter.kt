/*
 * Maps a language fetch to a LookupResult: no error is SUCCESS, error code -7 is NOT_FOUND, and
 * any other error is RETRY.
 */
package profiles

class LanguageLookupAdapter(
        private val client: NetflixProfileService
) : LanguageLookup{
    override suspend fun lookupLanguage(language: String) : LookupResult {
        val result = client.fetchProfileData(language)
        return if (result.error == null)
            LookupResult.SUCCESS
        else
            when (result.error?.code) {
                -7 -> LookupResult.NOT_FOUND
                else -> LookupResult.RETRY
            }
    }
}
