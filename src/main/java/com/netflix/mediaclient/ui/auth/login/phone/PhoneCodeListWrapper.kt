/*
 * Pairs a PhoneCode with a flag telling whether it matches the current location, keeping both
 * Serializable. toString wraps the nested PhoneCode's own toString between two companion labels,
 * so the strings of both companions feed the result. The companion assigns its three strings once,
 * on first load.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import java.io.Serializable

data class PhoneCodeListWrapper(val phoneCode: PhoneCode, val currentLocation: Boolean) :
    Serializable {
    override fun toString(): String {
        // Output order is prefix label, the PhoneCode text, location label, the boolean as true or
        // false, then ')'.
        val sb = StringBuilder(phoneCodeLabelPrefix)
        sb.append(this.phoneCode)
        sb.append(currentLocationLabel)
        sb.append(this.currentLocation)
        sb.append(')')
        return sb.toString()
    }

    companion object {
        lateinit var currentLocationLabel: String
        lateinit var phoneCodeLabelPrefix: String
        lateinit var phoneCodeParamName: String

        init {
            initStrings(runTwice = false)
        }

        // Fills the string fields; with runTwice set they are filled once more beforehand.
        fun initStrings(runTwice: Boolean) {
            if (runTwice) {
                initStrings(runTwice = false)
            }
            currentLocationLabel = LoginDialogFragment.decryptString("")
            phoneCodeParamName = LoginDialogFragment.decryptString("")
            phoneCodeLabelPrefix = LoginDialogFragment.decryptString("")
        }
    }
}
