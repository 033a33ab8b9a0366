package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import com.netflix.nfgsdk.R

/** The library's alert dialog, drawn in [R.style.CustomAlertDialogStyle]. */
class UpdateDialog(context: Context, @StyleRes themeResId: Int) : AlertDialog(context, themeResId) {

    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var cancelable = true
        private var positive: Pair<CharSequence?, DialogInterface.OnClickListener?>? = null
        private var negative: Pair<CharSequence?, DialogInterface.OnClickListener?>? = null

        fun setTitle(title: CharSequence?): Builder = apply { this.title = title }

        fun setMessage(message: CharSequence?): Builder = apply { this.message = message }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setPositiveButton(label: CharSequence?, listener: DialogInterface.OnClickListener?): Builder =
            apply { positive = label to listener }

        fun setNegativeButton(label: CharSequence?, listener: DialogInterface.OnClickListener?): Builder =
            apply { negative = label to listener }

        fun create(): UpdateDialog {
            val dialog = UpdateDialog(context, R.style.CustomAlertDialogStyle)
            dialog.setTitle(title)
            dialog.setMessage(message)
            dialog.setCancelable(cancelable)
            positive?.let { (label, listener) -> dialog.setButton(DialogInterface.BUTTON_POSITIVE, label, listener) }
            negative?.let { (label, listener) -> dialog.setButton(DialogInterface.BUTTON_NEGATIVE, label, listener) }
            return dialog
        }
    }
}
