package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.netflix.mediaclient.ui.widget.SafeViewFlipper;

public final class ExternalWebBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final WebView externalWebView;
   public final SafeViewFlipper flipper;
   public final Toolbar webToolbar;

   public ExternalWebBinding(LinearLayout rootView, WebView externalWebView, SafeViewFlipper flipper, Toolbar webToolbar) {
      this.rootView = rootView;
      this.externalWebView = externalWebView;
      this.flipper = flipper;
      this.webToolbar = webToolbar;
   }

   @Override
   public final LinearLayout getRoot() {
      return this.rootView;
   }
}
