/*
 * Holds the signed-in session: user, profile list, current profile, and the PIN-verified and gate
 * flags. It moves this state between logged-out, incomplete and logged-in. selectProfile is the
 * central step: it looks a guid up in the in-memory list, sets currentProfile, decides whether the
 * PIN counts as verified, starts a logging session and applies the profile's language.
 * switchProfile, handleProfileDeleted and logout update the user id in userStore before changing
 * that state, while saveProfile keeps the list and preferences in step. UI follow-ups run through
 * launchFlow on a background coroutine.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import android.os.Handler
import app.agent.AgentLocator
import app.agent.AgentRegistry
import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.ProfileGuid
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserSessionManager(
    val context: PlatformClientContext,
    handler: Handler,
    val agentLocator: AgentLocator
) {
    val appContext: Context
    val userStore: UserCredentialRegistry
    /**
     * Read once at construction. getUserKey returns this snapshot, so a token stored later is not
     * seen by this instance.
     */
    private val userKey: String?
    var user: User? = null
    /**
     * Null until saveProfile loads it or other code assigns it; selectProfile treats null as
     * having no profiles.
     */
    var profiles: MutableList<UserProfile>? = null
    var currentProfile: UserProfile? = null
    /**
     * Set by selectProfile, and needed by getUserState to treat a PIN-locked profile as logged in.
     */
    var pinVerified = false
    /**
     * True only after a GATED selection that found its profile; logout clears it.
     */
    var isGateActive = false
    val profileCache: PersistedUserMap

    init {
        this.appContext = context.getContext()
        this.userStore = UserCredentialRegistry(this.appContext, this.agentLocator)
        this.userKey = UserProfileHelper.readStoredToken(this.appContext)
        this.profileCache = PersistedUserMap(this.appContext)
    }

    /**
     * Derived from currentProfile alone. No profile gives LOGGED_OUT, and a PIN-locked profile
     * without pinVerified gives PROFILE_INCOMPLETE. Otherwise LOGGED_IN needs both gamerProfileId
     * and gamerAccessToken; for example, a verified profile with a null access token is still
     * PROFILE_INCOMPLETE.
     */
    fun getUserState(): UserAgent.UserState {
        val userProfile = this.currentProfile
        if (userProfile != null) {
            if (!userProfile.isProfilePinLocked || this.pinVerified) {
                if (!(this.currentProfile!!.gamerProfileId != null && this.currentProfile!!.gamerAccessToken != null)) {
                    return UserAgent.UserState.PROFILE_INCOMPLETE
                }
                return UserAgent.UserState.LOGGED_IN
            }
            return UserAgent.UserState.PROFILE_INCOMPLETE
        }
        return UserAgent.UserState.LOGGED_OUT
    }

    fun getUserKey(): String? {
        return this.userKey
    }

    /**
     * The PIN lock is checked first, so a locked profile with a missing handle reports
     * reselection. A null currentProfile skips the lock check and is passed to isHandleMissing as
     * null.
     */
    fun getProfileGateReason(): ProfileGateReason {
        if (this.currentProfile?.isProfilePinLocked == true) {
            return ProfileGateReason.checkAccessProfileReselectionRequired
        }
        if (UserProfileHelper.isHandleMissing(this.currentProfile)) {
            return ProfileGateReason.currentProfileIncomplete
        }
        return ProfileGateReason.unknown
    }

    /**
     * Returns true only when getUserState is LOGGED_IN and UserProfileHelper reports the handle as
     * present.
     */
    fun needsProfileSetup(): Boolean {
        return getUserState() == UserAgent.UserState.LOGGED_IN && !UserProfileHelper.isHandleMissing(this.currentProfile)
    }

    fun getAppPackageName(): String {
        return this.appContext.getPackageName()
    }

    /**
     * Recovers when the current profile disappears. With no user it restarts the password login UI
     * and returns at once. Otherwise it stores the account's userGuid as the user id, selects that
     * guid in DEFAULT mode and then shows the profile gate.
     */
    fun handleProfileDeleted() {
        val user = this.user
        if (user == null) {
            Log.logUnexpected(UserSessionManager.TAG, UserSessionManager.MSG_PROFILE_WITHOUT_USER)
            launchFlow {
                context.getUiImpl().completeLoginPasswordUIFlow()
            }
            return
        }
        Log.e(
            UserSessionManager.TAG,
            UserSessionManager.MSG_CURRENT_PROFILE_DELETED,
            this.currentProfile
        )
        Log.logFormat(UserSessionManager.TAG, UserSessionManager.MSG_SWITCHING_TO_PRIMARY, user.userGuid)
        this.userStore.setUserId(user.userGuid)
        Log.logFormat(
            UserSessionManager.TAG,
            UserSessionManager.MSG_SELECTING_FOR_USER,
            this.userStore.userId
        )
        // DEFAULT marks the PIN verified and starts a session if a listed profile has this guid;
        // with no match, currentProfile becomes null.
        selectProfile(this.userStore.userId, ProfileSelectMode.DEFAULT)
        Log.log(UserSessionManager.TAG, UserSessionManager.MSG_LOGIN_COMPLETE)
        // launchFlow returns at once, so this method finishes before the gate flow runs.
        launchFlow {
            context.getUiImpl()
                .completeShowProfileGateFlow(ProfileGateReason.currentProfileDeletedElsewhere)
        }
    }

    /**
     * The profile is saved into the list before selectProfile, so the lookup by profileGuid finds
     * it even if the list was not loaded. str is only stored as the user id; selection itself uses
     * profile.profileGuid.
     */
    fun switchProfile(profile: UserProfile, str: String) {
        this.userStore.setUserId(str)
        Log.logFormat(UserSessionManager.TAG, UserSessionManager.MSG_PROFILE_GUID_SET, str)
        saveProfile(profile)
        Log.logFormat(
            UserSessionManager.TAG,
            UserSessionManager.MSG_LOADING_LANGUAGE,
            profile.primaryLanguage
        )
        LanguageStore.getInstance(this.appContext)
            .setLocale(profile.primaryLanguage)
        // selectProfile below sets currentProfile and the locale again from the list entry, which
        // is this profile after saveProfile.
        this.currentProfile = profile
        Log.logFormat(UserSessionManager.TAG, UserSessionManager.MSG_PROFILE_SELECTED, profile)
        selectProfile(profile.profileGuid, ProfileSelectMode.SELECT)
    }

    /**
     * Clears the stored user id under the userStore monitor and resets every in-memory session
     * field. Only USER_LOGOUT writes a logout record to the shared store, with one timestamp for
     * both creation and sign-out time and this app's package name as writer. Every other reason
     * only logs.
     */
    fun logout(logoutReason: UserAgent.LogoutReason) {
        Log.logFormat(UserSessionManager.TAG, UserSessionManager.MSG_LOGOUT_START, logoutReason)
        synchronized(this.userStore) {
            this.userStore.setUserId(null as String?)
        }
        this.currentProfile = null
        this.profiles = null
        this.user = null
        this.pinVerified = false
        this.isGateActive = false

        if (logoutReason != UserAgent.LogoutReason.USER_LOGOUT) {
            Log.log(UserSessionManager.TAG, UserSessionManager.MSG_USER_INITIATED_LOGOUT_STORE)
        } else {
            Log.log(UserSessionManager.TAG, UserSessionManager.MSG_CLEARING_STORE)
            // Throws ClassCastException unless agentLocator is an AgentRegistry.
            val ngpStore = (this.agentLocator as AgentRegistry).ngpStore
            val logoutStoreBlob = NgpStoreApi.LogoutStoreBlob()
            val now = System.currentTimeMillis()
            logoutStoreBlob.creationTimeInMs = now
            logoutStoreBlob.sharedSignOutTime = now
            logoutStoreBlob.writer = this.appContext.getPackageName()
            ngpStore.writeLogoutStore(logoutStoreBlob)
        }
    }

    /**
     * A linear search compares profileGuid with ==, so a null str matches only a profile whose
     * guid is null. The first match wins. A null list, or no match, clears currentProfile without
     * changing pinVerified or isGateActive.
     */
    fun selectProfile(str: String?, profileSelectMode: ProfileSelectMode) {
        val list = this.profiles
        if (list == null) {
            this.currentProfile = null
            Log.logFailure(UserSessionManager.TAG, UserSessionManager.MSG_NO_PROFILE_LIST)
            return
        }
        val it = list.iterator()
        while (it.hasNext()) {
            val userProfile = it.next()
            if (userProfile.profileGuid == str) {
                this.currentProfile = userProfile
                Log.logFormat(UserSessionManager.TAG, UserSessionManager.MSG_PROFILE_FOUND, str)
                // SELECT and DEFAULT always start the session with pinVerified true, and GATED
                // does so only for an unlocked profile. A GATED, PIN-locked profile fails every
                // clause and stays selected with pinVerified false, so getUserState reports
                // PROFILE_INCOMPLETE.
                if (profileSelectMode == ProfileSelectMode.SELECT || ((profileSelectMode == ProfileSelectMode.GATED && !userProfile.isProfilePinLocked) || profileSelectMode == ProfileSelectMode.DEFAULT)) {
                    Log.logFormat(UserSessionManager.TAG, UserSessionManager.MSG_PROFILE_STARTED, profileSelectMode)
                    this.pinVerified = true
                    // Called on each accepted selection, so a switch starts a new session keyed by
                    // the selected guid.
                    Logger.startSession(ProfileGuid(str))
                } else {
                    this.pinVerified = false
                    Log.logFormat(
                        UserSessionManager.TAG,
                        UserSessionManager.MSG_SESSION_DENIED,
                        profileSelectMode.name,
                        this.pinVerified
                    )
                }
                LanguageStore.getInstance(this.appContext)
                    .setLocale(userProfile.primaryLanguage)
                // True for both locked and unlocked GATED selections, so this flag alone does not
                // mean a PIN was required.
                this.isGateActive = profileSelectMode == ProfileSelectMode.GATED
                if (profileSelectMode == ProfileSelectMode.GATED) {
                    Log.log(UserSessionManager.TAG, UserSessionManager.MSG_GATE_ENABLED)
                    if (userProfile.isProfilePinLocked) {
                        Log.log(UserSessionManager.TAG, UserSessionManager.MSG_PROFILE_PINLOCKED)
                    } else {
                        Log.log(UserSessionManager.TAG, UserSessionManager.MSG_PROFILE_UNLOCKED)
                    }
                } else {
                    Log.log(UserSessionManager.TAG, UserSessionManager.MSG_PROFILE_STARTED_DEFAULT)
                }
                return
            }
        }
        this.currentProfile = null
        Log.logFailure(UserSessionManager.TAG, UserSessionManager.MSG_PROFILE_NOT_FOUND)
    }

    /**
     * Loads the list from preferences on first use. It then replaces the entry with the same
     * profileGuid, compared null-safely, or appends the profile, and writes the whole list back on
     * every call. A blank stored value, or a parse that gives null, starts an empty list.
     */
    fun saveProfile(profile: UserProfile) {
        if (this.profiles == null) {
            val string = PrefsUtils.getString2(
                this.appContext,
                UserSessionManager.PREF_PROFILES_KEY,
                null
            )
            if (!StringUtils.isBlank(string)) {
                this.profiles = UserProfileHelper.parseProfiles(string)
            }
            if (this.profiles == null) {
                this.profiles = ArrayList()
            }
        }
        val it = this.profiles!!.iterator()
        var z = false
        // i counts the entries passed, so it equals the matched index when the loop breaks; only
        // the first match is replaced.
        var i = 0
        while (true) {
            if (it.hasNext()) {
                if (StringUtils.equalsNullSafe(
                        it.next()?.profileGuid,
                        profile.profileGuid
                    )
                ) {
                    // Setting by index keeps the size and order unchanged, and the loop breaks
                    // right away, so the iterator is not advanced after the change.
                    this.profiles!![i] = profile
                    z = true
                    break
                }
                i++
            } else {
                break
            }
        }
        // Reached when no entry matched; new profiles go to the end of the list.
        if (!z) {
            this.profiles!!.add(profile)
        }
        UserProfileHelper.saveProfiles(this.appContext, this.profiles as Iterable<UserProfile>)
    }

    companion object {
        private lateinit var TAG: String
        private lateinit var PREF_PROFILES_KEY: String
        private lateinit var MSG_PROFILE_WITHOUT_USER: String
        private lateinit var MSG_SWITCHING_TO_PRIMARY: String
        private lateinit var MSG_SELECTING_FOR_USER: String
        private lateinit var MSG_LOGIN_COMPLETE: String
        private lateinit var MSG_CURRENT_PROFILE_DELETED: String
        private lateinit var MSG_PROFILE_GUID_SET: String
        private lateinit var MSG_LOADING_LANGUAGE: String
        private lateinit var MSG_PROFILE_SELECTED: String
        private lateinit var MSG_LOGOUT_START: String
        private lateinit var MSG_USER_INITIATED_LOGOUT_STORE: String
        private lateinit var MSG_CLEARING_STORE: String
        private lateinit var MSG_NO_PROFILE_LIST: String
        private lateinit var MSG_PROFILE_FOUND: String
        private lateinit var MSG_PROFILE_STARTED: String
        private lateinit var MSG_SESSION_DENIED: String
        private lateinit var MSG_GATE_ENABLED: String
        private lateinit var MSG_PROFILE_PINLOCKED: String
        private lateinit var MSG_PROFILE_UNLOCKED: String
        private lateinit var MSG_PROFILE_STARTED_DEFAULT: String
        private lateinit var MSG_PROFILE_NOT_FOUND: String

        init {
            initStrings(false)
        }

        // Runs a suspending UI flow on the IO dispatcher without tying it to a scope.
        fun launchFlow(block: suspend () -> Unit) {
            // The coroutine is not tied to this manager, so it keeps running regardless of this
            // instance's state.
            GlobalScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT) {
                block()
            }
        }

        /**
         * Reassigns every key and message field; with z true the assignments simply run twice.
         */
        fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            PREF_PROFILES_KEY = StringDecodingContinuation.decodeString("")
            MSG_PROFILE_PINLOCKED = StringDecodingContinuation.decodeString("")
            MSG_GATE_ENABLED = StringDecodingContinuation.decodeString("")
            MSG_PROFILE_STARTED_DEFAULT = StringDecodingContinuation.decodeString("")
            MSG_PROFILE_GUID_SET = StringDecodingContinuation.decodeString("")
            MSG_NO_PROFILE_LIST = StringDecodingContinuation.decodeString("")
            MSG_LOADING_LANGUAGE = StringDecodingContinuation.decodeString("")
            MSG_PROFILE_WITHOUT_USER = StringDecodingContinuation.decodeString("")
            TAG = StringDecodingContinuation.decodeString("")
            MSG_PROFILE_NOT_FOUND = StringDecodingContinuation.decodeString("")
            MSG_PROFILE_UNLOCKED = StringDecodingContinuation.decodeString("")
            MSG_PROFILE_STARTED = StringDecodingContinuation.decodeString("")
            MSG_LOGOUT_START = StringDecodingContinuation.decodeString("")
            MSG_PROFILE_SELECTED = StringDecodingContinuation.decodeString("")
            MSG_LOGIN_COMPLETE = StringDecodingContinuation.decodeString("")
            MSG_PROFILE_FOUND = StringDecodingContinuation.decodeString("")
            MSG_SWITCHING_TO_PRIMARY = StringDecodingContinuation.decodeString("")
            MSG_SESSION_DENIED = StringDecodingContinuation.decodeString("")
            MSG_USER_INITIATED_LOGOUT_STORE = StringDecodingContinuation.decodeString("")
            MSG_CLEARING_STORE = StringDecodingContinuation.decodeString("")
            MSG_SELECTING_FOR_USER = StringDecodingContinuation.decodeString("")
            MSG_CURRENT_PROFILE_DELETED = StringDecodingContinuation.decodeString("")
        }
    }
}
