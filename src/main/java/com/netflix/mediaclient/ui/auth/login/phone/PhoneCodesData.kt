/*
 * Turns a list of string maps into PhoneCode objects at construction, reading each map through
 * three key strings held in the companion. The companion assigns those keys when it loads, before
 * the constructor's init block reads them.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import java.io.Serializable

class PhoneCodesData(phoneCodeData: List<Map<String, String>>) : Serializable {
    val phoneCodes: List<PhoneCode>

    init {
        // Sized to the input, and each map adds one PhoneCode in input order; an empty input gives
        // an empty list.
        val list = ArrayList<PhoneCode>(phoneCodeData.size)
        for (data in phoneCodeData) {
            // A missing key yields an empty field instead of null, so a map lacking all three keys
            // still produces a PhoneCode with three empty strings.
            val phoneCode = PhoneCode(
                (data[idKey] ?: ""),
                (data[codeKey] ?: ""),
                (data[nameKey] ?: "")
            )
            list.add(phoneCode)
        }
        this.phoneCodes = list
    }

    companion object {
        lateinit var codeKey: String
        lateinit var idKey: String
        lateinit var nameKey: String
        lateinit var phoneCodeDataParamName: String

        init {
            initStrings(runTwice = false)
        }

        // Fills the string fields; with runTwice set they are filled once more beforehand.
        fun initStrings(runTwice: Boolean) {
            if (runTwice) {
                initStrings(runTwice = false)
            }
            codeKey = LoginDialogFragment.decryptString("")
            phoneCodeDataParamName = LoginDialogFragment.decryptString("")
            idKey = LoginDialogFragment.decryptString("")
            nameKey = LoginDialogFragment.decryptString("")
        }
    }
}
