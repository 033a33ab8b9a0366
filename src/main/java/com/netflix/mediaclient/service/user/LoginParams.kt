/*
 * Holds the nine inputs of one login attempt as an immutable value that compares field by field.
 * toString, equals and hashCode each walk the fields in declaration order. toString places
 * separator strings between the fields; those strings live in the companion and are filled by
 * initStrings when the class is first initialized.
 */
package com.netflix.mediaclient.service.user

import app.sections.IntHashCodec
import app.sections.StringHashCodec
import sso.LoginModeCodec

class LoginParams(@JvmField val email: String, @JvmField val password: String, @JvmField val userToken: String?, @JvmField val deviceId: String?, @JvmField val rememberMe: Boolean, @JvmField val loginType: Int, @JvmField val clientId: String?, @JvmField val sessionKey: String?, @JvmField val mode: Int) {
    companion object {
        @JvmField
        var separatorAfterA: String = ""
        /**
         * lateinit, so reading it before initStrings has run throws an exception; the companion
         * init block assigns it first.
         */
        public lateinit var separatorAfterB: String
        @JvmField
        var separatorAfterC: String = ""
        public lateinit var separatorAfterD: String
        @JvmField
        var separatorAfterE: String = ""
        @JvmField
        var separatorAfterF: String = ""
        @JvmField
        var separatorAfterG: String = ""
        @JvmField
        var separatorAfterH: String = ""
        @JvmField
        var nullCheckMessageA: String = ""
        public lateinit var nullCheckMessageB: String
        @JvmField
        var toStringPrefix: String = ""

        /**
         * Sets the decoder state before the first initStrings call, which then assigns all eleven
         * companion strings.
         */
        init {
            StringDecodingContinuation.decodeState = 4524
            initStrings(false)
        }

        // Loads the string constants used by toString and the parameter checks.
        @JvmStatic
        public fun initStrings(reset: Boolean) {
            // With reset true the method first recurses with false, so every field is assigned
            // twice; with false each is assigned once.
            if (reset) {
                initStrings(false)
            }
            separatorAfterA = StringDecodingContinuation.decodeString("")
            separatorAfterH = StringDecodingContinuation.decodeString("")
            separatorAfterB = StringDecodingContinuation.decodeString("")
            separatorAfterE = StringDecodingContinuation.decodeString("")
            separatorAfterD = StringDecodingContinuation.decodeString("")
            separatorAfterF = StringDecodingContinuation.decodeString("")
            nullCheckMessageB = StringDecodingContinuation.decodeString("")
            toStringPrefix = StringDecodingContinuation.decodeString("")
            separatorAfterC = StringDecodingContinuation.decodeString("")
            separatorAfterG = StringDecodingContinuation.decodeString("")
            nullCheckMessageA = StringDecodingContinuation.decodeString("")
        }
    }

    /**
     * Builds toStringPrefix, then email, separatorAfterA, password, separatorAfterB and so on up
     * to sessionKey and separatorAfterH. It ends with the mode rendered through
     * UserMessages.selectAltMessage and a closing ')'. A null string appends as "null".
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(toStringPrefix)
        sb.append(email)
        sb.append(separatorAfterA)
        sb.append(password)
        sb.append(separatorAfterB)
        sb.append(userToken)
        sb.append(separatorAfterC)
        sb.append(deviceId)
        sb.append(separatorAfterD)
        sb.append(rememberMe)
        sb.append(separatorAfterE)
        sb.append(loginType)
        sb.append(separatorAfterF)
        sb.append(clientId)
        sb.append(separatorAfterG)
        sb.append(sessionKey)
        sb.append(separatorAfterH)
        sb.append(UserMessages.selectAltMessage(mode))
        sb.append(')')
        return sb.toString()
    }

    /**
     * An identical reference returns true at once. Otherwise the other object must be a
     * LoginParams whose nine fields all match; nullable strings count as equal when both are null.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (!(obj is LoginParams)) {
            return false
        }
        val loginParams = obj
        return if (email != loginParams.email) {
            false
        } else if (password != loginParams.password) {
            false
        } else if (userToken != loginParams.userToken) {
            false
        } else if (deviceId != loginParams.deviceId) {
            false
        } else if (rememberMe != loginParams.rememberMe) {
            false
        } else if (loginType != loginParams.loginType) {
            false
        } else if (clientId != loginParams.clientId) {
            false
        } else if (sessionKey != loginParams.sessionKey) {
            false
        } else {
            mode == loginParams.mode
        }
    }

    /**
     * Multiplies the running value by 31 after each field, and a null string or a zero mode adds
     * 0; Int overflow wraps. For example, with userToken and deviceId both null, deviceId2 is
     * result2 * 961. rememberMe adds 1231 when true and 1237 when false.
     */
    override fun hashCode(): Int {
        val result = email.hashCode() * 31
        val result2 = StringHashCodec.hashString(password, result, 31)
        val userToken2 = (result2 + if (userToken != null) userToken.hashCode() else 0) * 31
        val deviceId2 = (userToken2 + if (deviceId != null) deviceId.hashCode() else 0) * 31
        val rememberMe2 = (rememberMe.hashCode() + deviceId2) * 31
        val loginType2 = IntHashCodec.hashInts(loginType, rememberMe2, 31)
        val clientId2 = (loginType2 + if (clientId != null) clientId.hashCode() else 0) * 31
        val sessionKey2 = (clientId2 + if (sessionKey != null) sessionKey.hashCode() else 0) * 31
        return sessionKey2 + if (mode != 0) LoginModeCodec.hash(mode) else 0
    }

    fun getMode(): Int {
        return mode
    }

    fun getUserToken(): String? {
        return userToken
    }

    fun getEmail(): String {
        return email
    }

    fun getPassword(): String {
        return password
    }

    fun getSessionKey(): String? {
        return sessionKey
    }

    fun getLoginType(): Int {
        return loginType
    }

    fun getClientId(): String? {
        return clientId
    }
}
