package profiles

internal class NewProfileSync(private val manager: ProfileSyncer) {
    suspend operator fun invoke(profile: CachedLanguage): LookupResult {
        return manager.profileLookup.lookup()
    }
}
