package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import com.netflix.mediaclient.service.error.AlertDialogDescriptor

object AlertDialogFactory {
    /** A dialog with a second (negative) button next to the first. */
    class TwoButtonAlertDialogDescriptor(
        title: String?,
        message: String?,
        buttonLabel: String?,
        buttonHandler: Runnable?,
        val secondButtonLabel: String?,
        val secondButtonHandler: Runnable?,
    ) : AlertDialogDescriptor(title, message, buttonLabel, buttonHandler)

    /** Builds the dialog [descriptor] describes; button actions run on [handler] (on the spot without one). */
    @JvmStatic
    fun createDialog(context: Context, handler: Handler?, descriptor: AlertDialogDescriptor): UpdateDialog.Builder {
        val builder = UpdateDialog.Builder(context)
            .setTitle(descriptor.title)
            .setMessage(descriptor.message)
            .setPositiveButton(descriptor.buttonLabel, clickListener(handler, descriptor.buttonHandler))
        if (descriptor is TwoButtonAlertDialogDescriptor) {
            builder.setNegativeButton(descriptor.secondButtonLabel, clickListener(handler, descriptor.secondButtonHandler))
        }
        return builder
    }

    private fun clickListener(handler: Handler?, action: Runnable?) = DialogInterface.OnClickListener { dialog, _ ->
        dialog.dismiss()
        if (action != null) {
            if (handler != null) handler.post(action) else action.run()
        }
    }
}
