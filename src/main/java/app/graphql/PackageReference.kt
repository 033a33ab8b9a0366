/*
 * Value type pairing a required typename with an optional package name, used for equality, hashing
 * and a text form. Its companion loads three strings through ResponseDataAdapter.decryptString on
 * first use.
 */
package app.graphql

import app.util.StringUtil2

class PackageReference(
    val typename: String,
    val packageName: String?
) {

    companion object {
        lateinit var typenameMessage: String
        lateinit var prefixText: String
        lateinit var separatorText: String

        init    {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reapplyEncryption: Boolean) {
            if (reapplyEncryption) {
                initStrings(false)
            }
            prefixText = ResponseDataAdapter.decryptString("")
            separatorText = ResponseDataAdapter.decryptString("")
            typenameMessage = ResponseDataAdapter.decryptString("")
        }
    }

    override fun toString(): String =
        StringUtil2.appendChar(StringBuilder(prefixText).append(typename).append(separatorText), packageName, ')')

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is PackageReference -> false
        typename != other.typename -> false
        packageName != other.packageName -> false
        else -> true
    }


    override
    /**
     * Example: a typename hashing to 7 with a null package name gives 7 * 31 + 0 = 217.
     */
    fun hashCode(): Int = (typename.hashCode() * 31) + (packageName?.hashCode() ?: 0)
}
