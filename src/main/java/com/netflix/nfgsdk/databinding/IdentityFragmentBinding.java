package com.netflix.nfgsdk.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.netflix.mediaclient.ui.widget.NetflixTextButton;
import com.netflix.mediaclient.ui.widget.NetflixTextView;

public final class IdentityFragmentBinding implements ViewBinding {
   public static char[] xorKeyTable;
   public final NestedScrollView rootView;
   public final NetflixTextButton nextButton;
   public final NetflixTextView titleText;
   public final LinearLayout container;
   public final NetflixTextView subtitleText;
   public final TextInputEditText inputField;
   public final NetflixTextView errorText;
   public final TextInputLayout inputLayout;
   public final NetflixTextView hintText;
   public final Toolbar toolbar;
   public final NetflixTextButton cancelButton;
   public final ProgressBar progressBar;
   public final ProgressBar loadingIndicator;
   public final AppCompatImageButton backButton;

   public IdentityFragmentBinding(NestedScrollView rootView, NetflixTextButton nextButton, NetflixTextView titleText, LinearLayout container, NetflixTextView subtitleText, TextInputEditText inputField, NetflixTextView errorText, TextInputLayout inputLayout, NetflixTextView hintText, Toolbar toolbar, NetflixTextButton cancelButton, ProgressBar progressBar, ProgressBar loadingIndicator, AppCompatImageButton backButton) {
      this.rootView = rootView;
      this.nextButton = nextButton;
      this.titleText = titleText;
      this.container = container;
      this.subtitleText = subtitleText;
      this.inputField = inputField;
      this.errorText = errorText;
      this.inputLayout = inputLayout;
      this.hintText = hintText;
      this.toolbar = toolbar;
      this.cancelButton = cancelButton;
      this.progressBar = progressBar;
      this.loadingIndicator = loadingIndicator;
      this.backButton = backButton;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   // Decodes a string by XOR with a lazily generated key table.
   public static String decodeString(String encoded) {
      if (xorKeyTable == null) {
         xorKeyTable = new char[32767];
         int rollingValue = 3;
         int loopCounter = 0;

         while (loopCounter < 32767) {
            rollingValue = (rollingValue + (rollingValue ^ loopCounter) + 115) % 63;
            xorKeyTable[loopCounter] = (char)rollingValue;
            ++loopCounter;
         }
      }

      char[] result = new char[encoded.length()];
      char[] encodedChars = encoded.toCharArray();
      int index = 0;

      while (index < encoded.length()) {
         result[index] = (char)(result[index] + (encodedChars[index] ^ xorKeyTable[index]));
         ++index;
      }

      return new String(result);
   }
}
