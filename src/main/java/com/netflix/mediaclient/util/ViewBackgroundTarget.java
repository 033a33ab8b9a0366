package com.netflix.mediaclient.util;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/** Glide target that shows the loaded image as the view's background. */
public class ViewBackgroundTarget extends CustomViewTarget<View, Drawable> {
    public ViewBackgroundTarget(View view) {
        super(view);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        view.setBackground(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // keep the layout's own background when there is no error image
        if (errorDrawable != null) {
            view.setBackground(errorDrawable);
        }
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
        view.setBackground(placeholder);
    }
}
