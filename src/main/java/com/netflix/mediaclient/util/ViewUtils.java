/*
 * Adjusts input views. One method widens a text field's touch target to a minimum size through a
 * TouchDelegate on its host view. The other tints a drawable and sizes its bounds to a given
 * height at its own aspect ratio.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.util.l10n.UserLocale;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.TouchDelegate;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.Log;

/**
 * Utilities related to views
 */
public abstract class ViewUtils {
    public static void expandTouchArea(TextInputLayout textInput, final int minSizeInPixels,
            final TextInputEditText inputEditText) {
        View params = textInput;
        // The layout hosts the delegate when given; otherwise the edit text's parent does, and
        // with neither the method only logs a warning.
        if (params == null && (params = (View) inputEditText.getParent()) == null) {
            Log.warn(logTag, noParentMessage);
            return;
        }
        final View parent = params;
        parent.post(() -> {
            Rect bounds = new Rect();
            inputEditText.getHitRect(bounds);
            final int heightDiff = minSizeInPixels - bounds.height();
            final int widthDiff = minSizeInPixels - bounds.width();
            // Growth is split with integer division: a 30 px tall rect and a 48 px minimum add 9
            // px on each side, while an odd gap of 19 also adds 9 each, leaving it one pixel
            // short.
            if (heightDiff > 0) {
                bounds.top -= heightDiff / 2;
                bounds.bottom += heightDiff / 2;
            }
            if (widthDiff > 0) {
                bounds.left -= widthDiff / 2;
                bounds.right += widthDiff / 2;
            }
            parent.setTouchDelegate(new TouchDelegate(bounds, inputEditText));
        });
    }

    public static Drawable tintDrawable(Drawable originalDrawable, ColorStateList tint, int height) {
        if (originalDrawable == null) {
            return null;
        }

        // mutate gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource.
        Drawable wrapped = DrawableCompat.wrap(originalDrawable.mutate());
        int intrinsicHeight = wrapped.getIntrinsicHeight();
        int intrinsicWidth = wrapped.getIntrinsicWidth();
        float ratio = (float) intrinsicWidth / intrinsicHeight;
        // Width follows the intrinsic aspect ratio: a 24 by 12 drawable at height 36 gets width
        // 72.
        int width = (int) (height * ratio);

        if (height > 0) {
            wrapped.setBounds(0, 0, width, height);
        }

        if (tint != null) {
            DrawableCompat.setTintList(wrapped, tint);
        }

        return wrapped;
    }
    static String logTag;
    static String noParentMessage;
    public static void initStrings(boolean logErrors) {
      if (logErrors) {
        initStrings(false);
      }
      logTag = UserLocale.decodeString("");
      noParentMessage = UserLocale.decodeString("");
    }

    static {
      initStrings(false);
    }
}
