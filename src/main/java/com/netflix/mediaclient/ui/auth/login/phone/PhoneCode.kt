/*
 * Holds one country phone-code entry (id, dialing code, display name) that Gson can fill from JSON
 * through the serialized names and that can be passed around as Serializable. Its companion
 * assigns six label and parameter strings once, when the companion is first initialized. toString
 * joins three of those labels with the three fields, so the labels must be set before any instance
 * is printed.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PhoneCode(
    @SerializedName("id") val id: String,
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String
    ) : Serializable {
    val formattedCountryCode: String
        get() = if (code.contains("")) code else "" + code

    override fun toString(): String {
        // Appends prefix, id, code label, code, name label, name and a closing parenthesis;
        // reading a lateinit label before initStrings has run would throw.
        return StringBuilder(idLabelPrefix).append(id).append(codeLabel).append(code).append(nameLabel)
            .append(name).append(')').toString()
    }

    companion object {
        lateinit var nameLabel: String
        lateinit var codeLabel: String
        lateinit var codeParamName: String
        lateinit var nameParamName: String
        lateinit var idLabelPrefix: String
        lateinit var idParamName: String

        /**
         * Runs when the companion first loads, so every label is assigned before toString can read
         * it.
         */
        init {
            initStrings(runTwice = false)
        }

        // Fills the string fields; with runTwice set they are filled once more beforehand.
        fun initStrings(runTwice: Boolean) {
            if (runTwice) {
                initStrings(runTwice = false)
            }
            nameLabel = LoginDialogFragment.decryptString("")
            idParamName = LoginDialogFragment.decryptString("")
            codeParamName = LoginDialogFragment.decryptString("")
            idLabelPrefix = LoginDialogFragment.decryptString("")
            codeLabel = LoginDialogFragment.decryptString("")
            nameParamName = LoginDialogFragment.decryptString("")
        }
    }
}
