/*
 * Maps fetchUserData to a LookupResult: no error gives SUCCESS, error code -7 gives NOT_FOUND, and
 * any other error gives RETRY.
 */
package profiles

class ProfileLookupAdapter(
        private val client: NetflixProfileService
) : ProfileLookup{
    override suspend fun lookup() : LookupResult {
        val result = client.fetchUserData()
        return if (result.error == null)
            LookupResult.SUCCESS
        else
            when (result.error?.code) {
                -7 -> LookupResult.NOT_FOUND
                else -> LookupResult.RETRY
            }
    }
}
