/*
 * Pairs an optional key and URL. equals and hashCode compare both fields, and toString prints them
 * with labels that are static fields set when the class loads.
 */
package app.graphql

import app.util.StringUtil2

class KeyUrl2 {
    val key:String?
    val url:String?

    constructor(key:String?, url:String?) {
        this.key = key
        this.url = url
    }

    override fun toString():String {
        val sb = StringBuilder()
        sb.append(keyLabel)
        sb.append(this.key)
        sb.append(urlLabel)
        // The url and the closing parenthesis are handed to StringUtil2.appendChar, and its return
        // value becomes the result.
        return StringUtil2.appendChar(sb, this.url, ')')
    }

    override fun equals(other:Any?):Boolean {
        if(this === other) return true
        if(other !is KeyUrl2) return false
        if(this.key != other.key) return false
        if(this.url != other.url) return false
        return true
    }

    override fun hashCode():Int {
        val keyHash = this.key?.hashCode() ?: 0
        // A null field counts as 0, so a null key and a url hashing to 7 give 7.
        return keyHash * 31 + (this.url?.hashCode() ?: 0)
    }

    companion object {
        @JvmField
        var keyLabel:String? = null
        @JvmField
        var urlLabel:String? = null

        init {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reload:Boolean) {
            if(reload) {
                initStrings(false)
            }
            keyLabel = ResponseDataAdapter.decryptString("")
            urlLabel = ResponseDataAdapter.decryptString("")
        }
    }
}
