package com.netflix.mediaclient.util;

import android.app.Dialog;

public final class DialogUtils {
    private DialogUtils() {
    }

    /** Shows the dialog unless the activity it belongs to is finishing or gone. */
    public static void showDialog(Dialog dialog) {
        if (!ActivityUtils.isActivityGone(dialog.getContext())) {
            dialog.show();
        }
    }
}
