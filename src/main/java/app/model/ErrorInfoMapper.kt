/*
 * Turns a list of WrappedItem into ErrorDetail objects, one for each item and in the same order.
 * Only each item's message is carried over. An empty input gives an empty list.
 */
package app.model

import app.errors.ErrorDetail
import app.graphql.WrappedItem

internal abstract class ErrorInfoMapper {
    companion object {
        lateinit var listParamName: String

        @JvmStatic
        fun initStrings(z: Boolean) {
            if (z) initStrings(false)
            listParamName = StringDecryptor.decrypt("")
        }

        @JvmStatic
        fun toErrorInfoList(
            errors: List<WrappedItem>
        ): ArrayList<ErrorDetail> {
            val result = ArrayList<ErrorDetail>()
            for (error in errors) {
                val errInfo = ErrorDetail(error.getMessage())
                result.add(errInfo)
            }
            return result
        }

        init {
            // Sets the decryptor state before the listParamName field is decrypted.
            StringDecryptor.state = 6739
            initStrings(false)
        }
    }
}
