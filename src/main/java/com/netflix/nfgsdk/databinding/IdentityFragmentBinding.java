/*
 * Holds fourteen views as public final fields so callers reach each one directly, and returns the
 * scroll view as the binding root through getRoot. It also has a static string decoder that XORs
 * each input char with a key table, which is built on first use and kept in a shared static array.
 */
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
   /**
    * Null until the first decodeString call fills it. Later calls reuse the same table.
    */
   public static char[] xorKeyTable;
   public final NestedScrollView rootView;
   public final NetflixTextButton handleCreationButton;
   public final NetflixTextView handleDesc;
   public final LinearLayout handleEntryContainer;
   public final NetflixTextView handleHelperText;
   public final TextInputEditText handleInputField;
   public final NetflixTextView handleTextCounter;
   public final TextInputLayout handleTextInputLayout;
   public final NetflixTextView handleTitle;
   public final Toolbar handleToolbar;
   public final NetflixTextButton learnMoreButton;
   public final ProgressBar loadingIndicator;
   public final ProgressBar loadingView;
   public final AppCompatImageButton suggestHandleButton;

   /**
    * Stores each view exactly as given. No argument is checked, so a null view stays null in its
    * field.
    */
   public IdentityFragmentBinding(NestedScrollView rootView, NetflixTextButton handleCreationButton, NetflixTextView handleDesc, LinearLayout handleEntryContainer, NetflixTextView handleHelperText, TextInputEditText handleInputField, NetflixTextView handleTextCounter, TextInputLayout handleTextInputLayout, NetflixTextView handleTitle, Toolbar handleToolbar, NetflixTextButton learnMoreButton, ProgressBar loadingIndicator, ProgressBar loadingView, AppCompatImageButton suggestHandleButton) {
      this.rootView = rootView;
      this.handleCreationButton = handleCreationButton;
      this.handleDesc = handleDesc;
      this.handleEntryContainer = handleEntryContainer;
      this.handleHelperText = handleHelperText;
      this.handleInputField = handleInputField;
      this.handleTextCounter = handleTextCounter;
      this.handleTextInputLayout = handleTextInputLayout;
      this.handleTitle = handleTitle;
      this.handleToolbar = handleToolbar;
      this.learnMoreButton = learnMoreButton;
      this.loadingIndicator = loadingIndicator;
      this.loadingView = loadingView;
      this.suggestHandleButton = suggestHandleButton;
   }

   @Override
   public final View getRoot() {
      // The scroll view passed first to the constructor serves as the root view for every
      // ViewBinding caller.
      return this.rootView;
   }

   // Decodes a string by XOR with a lazily generated key table.
   public static String decodeString(String encoded) {
      if (xorKeyTable == null) {
         // Sized at 32767 entries, so an input longer than that indexes past the table and throws
         // ArrayIndexOutOfBoundsException.
         xorKeyTable = new char[32767];
         // Seed of the rolling sequence. Each entry depends on the one before it, so the table is
         // the same on every run.
         int rollingValue = 3;
         int loopCounter = 0;

         while (loopCounter < 32767) {
            // The value stays non-negative and the result is reduced mod 63, so every entry is 0
            // to 62. First step: (3 + (3 ^ 0) + 115) % 63 = 121 % 63 = 58.
            rollingValue = (rollingValue + (rollingValue ^ loopCounter) + 115) % 63;
            xorKeyTable[loopCounter] = (char)rollingValue;
            ++loopCounter;
         }
      }

      char[] result = new char[encoded.length()];
      char[] encodedChars = encoded.toCharArray();
      int index = 0;

      while (index < encoded.length()) {
         // The result array starts as all zeros, so adding to it is the same as assigning the XOR.
         // Char i of the output depends only on char i of the input and key entry i.
         result[index] = (char)(result[index] + (encodedChars[index] ^ xorKeyTable[index]));
         ++index;
      }

      return new String(result);
   }
}
