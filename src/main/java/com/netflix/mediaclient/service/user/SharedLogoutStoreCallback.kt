/*
 * Reads a logout record shared between apps and decides whether this app must treat itself as
 * signed out. isResponseValid accepts only a record written by another package. onNgpStoreReadDone
 * compares the record's shared sign-out time with this app's stored sign-out time. When the shared
 * time is newer, it stores a new local sign-out time, and in every case it resumes the waiting
 * coroutine with true or false.
 */
package com.netflix.mediaclient.service.user

import android.content.Context

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.LogoutStoreBlob
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpStoreReadListener

import kotlin.Result
import kotlin.coroutines.Continuation

class SharedLogoutStoreCallback(private val agent: UserAgentImpl, private val continuation: Continuation<Boolean>) : NgpStoreReadListener<LogoutStoreBlob> {
    override fun isResponseValid(logoutStoreBlob: LogoutStoreBlob?): Boolean {
        // Null is rejected, and so is a record this package wrote itself, so an app's own sign-out
        // never counts as a shared one.
        return logoutStoreBlob != null && agent.context.packageName != logoutStoreBlob.writer
    }

    override fun onNgpStoreReadDone(result: LogoutStoreBlob?) {
        val context: Context = agent.context
        // Defaults to 0 when no local sign-out is stored, so any positive shared time counts as
        // newer.
        val signOutTime = PrefsUtils.getLong2(context, signOutTimeKey, 0L)
        var signedOut = false
        val args = arrayOf<Any?>(context.packageName, result, signOutTime)
        Log.info(sharedLogTag, readDoneMessage, *args)
        // A shared sign-out newer than this app's own one signs this app out too
        if (result != null && result.sharedSignOutTime > 0 &&
            signOutTime < result.sharedSignOutTime
        ) {
            // Example: a local time of 1000 and a shared time of 2000 reach here. A shared time of
            // 1000 with a local time of 1000, or a shared time of 0, takes the else branch.
            val message = context.packageName
            Log.info(sharedLogTag, signOutMessage, *arrayOf<Any?>(message))
            // Stores the current clock, not the shared time. As long as the clock is past the
            // shared time, a later read of the same record finds the local time newer and does not
            // sign the app out again.
            PrefsUtils.putLong(context, signOutTimeKey, System.currentTimeMillis())
            // The write is asynchronous, and the result below is sent without waiting for it.
            PrefsUtils.commitPrefsAsync(context)
            signedOut = true
        } else {
            Log.verbose(logTag, agent.context.packageName + notSharedSuffix)
        }
        // Resumes once for each read; true means this read caused the sign-out.
        continuation.resumeWith(Result.success(signedOut))
    }

    companion object {
        private lateinit var signOutTimeKey: String
        private lateinit var notSharedSuffix: String
        private lateinit var sharedLogTag: String
        private lateinit var logTag: String
        private lateinit var readDoneMessage: String
        private lateinit var signOutMessage: String

        /**
         * Fills the preference key and log strings before a read result can arrive.
         */
        init {
            StringDecodingContinuation.decodeState = 4524
            initSharedLogoutStrings(
                arg = false
            )
        }

        // Decodes the preference key and the strings this class logs with
        @JvmStatic
        fun initSharedLogoutStrings(
            arg: Boolean
        ) {
            if (arg) {
                initSharedLogoutStrings(
                    arg = false
                )
            }
            signOutTimeKey = StringDecodingContinuation.decodeString("")
            notSharedSuffix = StringDecodingContinuation.decodeString("")
            sharedLogTag = StringDecodingContinuation.decodeString("")
            logTag = StringDecodingContinuation.decodeString("")
            readDoneMessage = StringDecodingContinuation.decodeString("")
            signOutMessage = StringDecodingContinuation.decodeString("")
        }
    }
}
