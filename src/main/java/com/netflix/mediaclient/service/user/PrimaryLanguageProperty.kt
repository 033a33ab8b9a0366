/*
 * Exposes UserProfile.primaryLanguage as a reflective property reference object.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to a profile's primary language.
internal object PrimaryLanguageProperty : PropertyReference1Impl(UserProfile::class.java, StringDecodingContinuation.decodeString(""), StringDecodingContinuation.decodeString(""), 0) {
    /**
     * Casts the receiver to UserProfile, so any other argument fails with an exception.
     */
    override fun get(profile: Any?): Any? {
        return (profile as UserProfile).primaryLanguage
    }
}
