/*
 * Looks up the cached profile's language through the syncer's language lookup.
 */
package profiles

internal class ExistingProfileSync(private val manager: ProfileSyncer) {
    suspend operator fun invoke(profile: CachedLanguage): LookupResult {
        return manager.languageLookup.lookupLanguage(profile.languageSetTo)
    }
}
