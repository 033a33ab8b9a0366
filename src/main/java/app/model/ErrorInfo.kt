/*
 * Holds a reason together with a localized message, and either may be null. equals compares both
 * fields. hashCode is 31 times the reason's hash plus the message's hash, with null counting as 0;
 * for example, both null gives 0. toString follows the same prefix, separator and appendChar
 * pattern as ActionInfo. The companion strings come from StringDecryptor after its state is set.
 */
package app.model

import app.util.StringUtil2

class ErrorInfo(
    private val reason: String?,
    private val localizedMessage: String?
) {

    fun getLocalizedMessage(): String? {
        return this.localizedMessage
    }

    fun getReason(): String? {
        return this.reason
    }

    override fun toString(): String {
        return StringUtil2.appendChar(
            StringBuilder(prefixText)
                .append(this.reason)
                .append(separatorText),
            this.localizedMessage,
            ')'
        )
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ErrorInfo) {
            return false
        }
        val errorInfo = obj ?: return false
        if (this.reason != errorInfo.reason) {
            return false
        }
        if (this.localizedMessage != errorInfo.localizedMessage) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val hashCode = (this.reason?.hashCode() ?: 0) * 31
        val str = this.localizedMessage
        return hashCode + (str?.hashCode() ?: 0)
    }

    companion object {
        lateinit var prefixText: String

        lateinit var separatorText: String

        @JvmStatic
        fun initStrings(z: Boolean) {
            if (z) initStrings(false)
            // Passing true repeats both decrypt assignments after the nested call.
            separatorText = StringDecryptor.decrypt("")
            prefixText = StringDecryptor.decrypt("")
        }

        init {
            StringDecryptor.state = 6739
            initStrings(false)
        }
    }
}
