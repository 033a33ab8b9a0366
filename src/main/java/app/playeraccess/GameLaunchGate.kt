/*
 * Decides which profile-gate result a game launch gets, based on the user's sign-in state and a
 * stored cutoff time. execute reads the state from the UserAgentImpl's profile state. For the two
 * signed-in states it reads a stored seconds value through the session launcher's app context and
 * compares it with the current time. While the current time is still below that value, the result
 * reports that a profile gate is required, and it is split by whether the profile state already
 * marks the gate active. Every path returns an AccessResult with allowed set to true, so the
 * outcome is carried only by the context and status code.
 */
package app.playeraccess

import app.model.StringDecryptor
import android.content.Context
import app.controller.AppContextHolder
import app.controller.CloudGameSessionController
import app.controller.DownloadAgent
import app.game.GameController
import app.session.StatusCodes
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.ProfileGateState
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.nfgsdk.internal.GameAppContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class GameLaunchGate : GameController {
    companion object {
        @JvmField
        var gateVersion: Int = 3951
    }

    constructor(
        context: Context,
        appContext: GameAppContext,
        platform: NetflixPlatform,
        userAgent: UserAgent,
        gateState: ProfileGateState,
        accessPolicy: DownloadAgent,
    ) : super(
        context,
        appContext,
        platform,
        userAgent,
        gateState,
        accessPolicy
    )

    /**
     * The user state is read twice, once for the log line and once for the branch, so a change
     * between the two reads can make the log differ from the branch taken.
     */
    public override suspend fun execute(): AccessResult {
        Log.d(
            StringDecryptor.decrypt(""),
            StringBuilder(StringDecryptor.decrypt("")).append((userAgent as UserAgentImpl).profileState.getUserState()).toString()
        )
        return when ((userAgent as UserAgentImpl).profileState.getUserState()) {
            UserAgent.UserState.LOGGED_IN, UserAgent.UserState.LOGGED_IN_WITH_PROFILE -> {
                // A null session launcher skips the time check and falls through to the no-gate
                // result at the end of this branch.
                val providerManager = (settingsStore as CloudGameSessionController).sessionLauncher
                if (providerManager != null) {
                    // -1 is the default returned when the preference holds no value, and it is
                    // treated as "no cutoff stored".
                    val cacheCleanEnd = PrefsUtils.getLong2(
                        providerManager.sessionContext.appContext,
                        StringDecryptor.decrypt(""),
                        -1L
                    )
                    if (cacheCleanEnd == -1L) {
                        Log.d(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    } else {
                        // Epoch milliseconds are truncated to whole seconds, for example 1,699,999
                        // ms becomes 1,699 s, so the stored value must also be in seconds for the
                        // comparison to mean anything.
                        val currentSeconds = System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS).inWholeSeconds
                        val gateActive: Boolean
                        // The comparison is strict: with a stored value of 1000, a current time of
                        // 999 activates the gate and 1000 does not.
                        if (currentSeconds < cacheCleanEnd) {
                            // Only loops when gateVersion no longer holds its initial value.
                            if ((gateVersion xor 0xf6f) != 0) {
                                while (gateVersion + 65 != 22) {
                                }
                                while (true) {
                                    gateVersion = gateVersion xor 0xac2 xor 0x153c
                                }
                            }
                            gateActive = true
                        } else {
                            gateActive = false
                        }
                        Log.d(
                            StringDecryptor.decrypt(""),
                            StringBuilder(StringDecryptor.decrypt(""))
                                .append(currentSeconds).append(StringDecryptor.decrypt("")).append(cacheCleanEnd)
                                .append(StringDecryptor.decrypt("")).append(gateActive).toString()
                        )
                        if (gateActive) {
                            Log.a(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                            // If the profile state does not yet mark the gate active, the result
                            // carries the profile's gate reason; otherwise it reports the
                            // active-gate context with a fixed message. Each `!!` on a status code
                            // throws if that code is null.
                            if (!(userAgent as UserAgentImpl).profileState.isGateActive) {
                                return AccessResult(AccessContext.PROFILE_GATE, StatusCodes.PROFILE_GATE_REQUIRED!!, gateReason = (userAgent as UserAgentImpl).profileState.getProfileGateReason(), allowed = true)
                            }
                            return AccessResult(AccessContext.PROFILE_GATE_ACTIVE, StatusCodes.PROFILE_GATE_REQUIRED!!, StringDecryptor.decrypt(""), allowed = true)
                        }
                    }
                }

                // Reached when there is no launcher, no stored cutoff, or the cutoff has passed.
                AccessResult(AccessContext.NONE, StatusCodes.NO_PROFILE_GATE!!, null, allowed = true)
            }

            else -> {
                Log.f(
                    StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("")
                )
                // Every user state other than the two signed-in ones ends here.
                AccessResult(AccessContext.NONE, StatusCodes.INVALID_USER_STATE!!, allowed = true)
            }
        }
    }
}
