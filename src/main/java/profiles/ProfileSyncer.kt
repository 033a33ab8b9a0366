/*
 * Finishes a pending language sync for the current profile, using a value stored in preferences
 * under a key built from the profile guid. The entry for the profile current at construction is
 * loaded once into an atomic reference. syncCurrentProfile chooses the query, and retryWithDelay
 * repeats it until it succeeds, reports not found, or the profile or entry changes. Success, a
 * profile change and exhausted retries all clear the entry from memory and preferences. NOT_FOUND
 * leaves it in place.
 */
package profiles

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ConditionalAdapter
import com.netflix.mediaclient.util.StringUtils
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex

class ProfileSyncer(
        private val prefs: ConditionalAdapter,
        private val userAgent: UserAgent,
        profileLookupAdapter : ProfileLookupAdapter,
        languageLookupAdapter : LanguageLookupAdapter,
        override val coroutineContext: CoroutineContext = Dispatchers.IO,
        private val maxRetries: Int = 5,
        private val retryDelayMillis: Long = 30_000
) : CoroutineScope {

    val profileLookup: ProfileLookup = profileLookupAdapter
    val languageLookup: LanguageLookup = languageLookupAdapter

    // Cache mechanics; we don't keep any preferences/settings in memory except for the most
    // recently "loaded" profile
    companion object {
        /**
         * Reads the cached entry once; a later change to it is caught inside retryWithDelay.
         */
        suspend fun syncCurrentProfile(profileSyncer: ProfileSyncer) {
            Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
            val entry = profileSyncer.currentEntry.get();
            val preferredLanguage = entry?.languageSetTo
            if (preferredLanguage == null) {
                // Nothing cached for the current profile
                Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
            } else if (preferredLanguage == "") {
                // An empty stored language means a plain profile lookup, which ignores the entry's
                // contents.
                profileSyncer.retryWithDelay(entry) { profileSyncer.profileLookup.lookup() }
            }
            else {
                profileSyncer.retryWithDelay(entry) { profileSyncer.languageLookup.lookupLanguage(it.languageSetTo) }
            }
        }
    }

    /**
     * Loaded only at construction; switching profiles later does not reload it.
     */
    private val currentEntry: AtomicReference<CachedLanguage?> = AtomicReference(loadEntry())
    val mutex = Mutex()

    /**
     * Also used after success, not only on errors; it removes the key for the given guid even if
     * currentEntry already points elsewhere.
     */
    private  fun resetWithError(guid: String) {
        // Drop the cached entry and its stored value
        currentEntry.set(null)
        prefs.remove(StringDecoder.decode("") + guid)
        prefs.flush()
    }

    private suspend fun retryWithDelay(entry: CachedLanguage?, query: suspend (CachedLanguage) -> LookupResult) {
        if (entry == null) {
            Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
            return
        }

        // Each RETRY waits retryDelayMillis times the attempt number. With the defaults 5 and
        // 30000 the waits are 30, 60, 90, 120 and 150 s, 450 s in total, and the last wait happens
        // before giving up.
        for (attempt in 1..maxRetries) {

            // If the cached entry was cleared or replaced, we're already done
            if (entry != currentEntry.get()) {
                Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
                return
            }

            // If the entry belongs to another profile, then log and bail before doing anything
            if (entry.profileGuid != userAgent.currentProfileGuid) {
                Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
                this@ProfileSyncer.resetWithError(entry.profileGuid)
                return
            }

            // Perform an async call to determine if we need to sync or not
            val status: LookupResult = query(entry)
            when (status) {
                // successful call; clear this entry
                LookupResult.SUCCESS -> {
                    Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
                    this@ProfileSyncer.resetWithError(entry.profileGuid)
                    return
                }
                // 'not_found' call; stop without retrying
                LookupResult.NOT_FOUND -> {
                    // The entry stays in memory and in preferences, so a later sync call queries
                    // it again.
                    Log.debug(StringDecoder.decode(""), StringDecoder.decode(""))
                    return
                }
                // Some other error code; we'll try again after a delay
                else -> delay(retryDelayMillis * attempt)
            }
        }

        // Reached only when every attempt returned RETRY; the entry is dropped so it is not tried
        // again.
        this@ProfileSyncer.resetWithError(entry.profileGuid)
        Log.error(StringDecoder.decode(""), "${StringDecoder.decode("")}$maxRetries${StringDecoder.decode("")}")
    }

    // Storage APIs
    private fun loadEntry() : CachedLanguage? {
        // With no current profile there is nothing to load.
        val guid = userAgent.currentProfileGuid ?: return null
        val key = StringDecoder.decode("") + guid
        val value = if (StringUtils.isEmpty(key)) {
            Log.warn(StringDecoder.decode(""), StringDecoder.decode(""))
            null
        } else try {
            // Any read failure is logged and treated as no stored value.
            prefs.preferences.getString(key, null)
        } catch (e: Throwable) {
            Log.errorWithArgs(StringDecoder.decode(""), StringDecoder.decode(""), arrayOf<Any>(e))
            null
        }
        return if (value != null) CachedLanguage(value, guid) else null
    }

    /**
     * The write goes through the editor and is flushed even when it was skipped or threw;
     * currentEntry is not updated here.
     */
    private fun saveEntry(data: CachedLanguage) {
        val profileGuid = data.profileGuid
        val key = StringDecoder.decode("") + profileGuid
        val language = data.languageSetTo
        if (StringUtils.isEmpty(key)) {
            Log.warn(StringDecoder.decode(""), StringDecoder.decode(""))
        } else try {
            prefs.editor.putString(key, language)
        } catch (e: Throwable) {
            Log.errorWithArgs(StringDecoder.decode(""), StringDecoder.decode(""), arrayOf<Any>(e))
        }
        prefs.flush()
    }
}
