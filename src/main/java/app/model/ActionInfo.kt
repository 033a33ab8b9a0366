/*
 * Holds an action name together with an optional localized message. equals and hashCode both use
 * the two fields. toString writes prefixText, the action and separatorText, then passes the result
 * with the message and ')' to StringUtil2.appendChar. The companion sets StringDecryptor.state to
 * 6739 and then fills its strings through StringDecryptor.decrypt.
 */
package app.model

import app.util.StringUtil2

internal class ActionInfo(
    private val action: String,
    private val localizedMessage: String?
) {

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ActionInfo) {
            return false
        }
        val actionInfo = obj ?: return false
        if (this.action != actionInfo.action) {
            return false
        }
        if (this.localizedMessage != actionInfo.localizedMessage) {
            return false
        }
        return true
    }

    fun getAction(): String {
        return this.action
    }

    fun getLocalizedMessage(): String? {
        return this.localizedMessage
    }

    /**
     * The hash is 31 times the action's hash plus the message's hash, or plus 0 when the message
     * is null. Example: action "a" (hash 97) with a null message gives 3007.
     */
    override fun hashCode(): Int {
        val hashCode = this.action.hashCode() * 31
        val str = this.localizedMessage
        val hashCode2 = str?.hashCode() ?: 0
        return hashCode + hashCode2
    }

    override fun toString(): String {
        // StringUtil2.appendChar produces the final text from the builder, the message and ')'.
        return StringUtil2.appendChar(
            StringBuilder(prefixText)
                .append(this.action)
                .append(separatorText),
            this.localizedMessage,
            ')'
        )
    }

    companion object {
        lateinit var separatorText: String

        lateinit var prefixText: String

        lateinit var actionParamName: String

        @JvmStatic
        fun initStrings(z: Boolean) {
            if (z) initStrings(false)
            separatorText = StringDecryptor.decrypt("")
            actionParamName = StringDecryptor.decrypt("")
            prefixText = StringDecryptor.decrypt("")
        }

        init {
            // The state is set before initStrings so that it is already in place when decrypt
            // runs.
            StringDecryptor.state = 6739
            initStrings(false)
        }
    }
}
