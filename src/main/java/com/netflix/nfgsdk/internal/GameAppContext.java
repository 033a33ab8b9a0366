/*
 * A process-wide singleton that ties the application context to the credentials, clock, shared
 * preferences and UI layer. The constructor asks CredentialsProvider for credentials twice. It
 * keeps the client id as the session token and the signature as the device id, and saves the
 * session token in preferences. Then it builds SdkUiImpl with itself. The class also hosts the XOR
 * string decoder that its own static strings and those of other classes go through.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.impl.SdkUICLImpl;
import com.netflix.mediaclient.ui.impl.SdkUiImpl;
import com.netflix.mediaclient.util.ContextUtils;
import com.netflix.mediaclient.util.JsonMapper;
import com.netflix.mediaclient.util.PrefsUtils;
import com.netflix.mediaclient.util.l10n.UserLocale;

import clock.Clock;
import app.game.PlayerAccessTracker;

public final class GameAppContext implements PlatformClientContext {
   static String initKey;
   static String sessionTokenKey;
   public final Context appContext;
   public static GameAppContext instance;
   public final Gson gson;
   public final long startTime;
   /**
    * Not set by the constructor, so it stays null until something assigns it directly.
    */
   public Integer versionCode;
   public final String sessionToken;
   public final String deviceId;
   public PlayerAccessTracker callback;
   public final SdkUiImpl uiImpl;
   public static char[] xorKeyTable;

   static {
      initStrings(false);
   }

   /**
    * Wraps the argument's application context, so any Context from the same app yields the same
    * instance. Synchronized, so only one instance is built.
    */
   public static synchronized GameAppContext getInstance(Context context) {
      if (GameAppContext.instance == null) {
         GameAppContext.instance = new GameAppContext(context.getApplicationContext(), JsonMapper.gson);
      }

      return GameAppContext.instance;
   }

   @Override
   public Integer getVersionCode() {
      return this.versionCode;
   }

   @Override
   public String getSessionToken() {
      return this.sessionToken;
   }

   @Override
   public long getStartTime() {
      return this.startTime;
   }

   @Override
   public String getPackageName() {
      return this.appContext.getPackageName();
   }

   public String getDeviceId() {
      return this.deviceId;
   }

   @Override
   public Context getContext() {
      return this.appContext;
   }

   @Override
   public Gson getGson() {
      return this.gson;
   }

   @Override
   public SdkUiImpl getUiImpl() {
      return this.uiImpl;
   }

   @Override
   public String getLocale() {
      return UserLocale.getCurrentLocaleTag(this.appContext);
   }

   public void setCallback(PlayerAccessTracker callback) {
      this.callback = callback;
   }

   public GameAppContext(Context context, Gson gson) {
      this.appContext = context;
      // Runs before the credentials are loaded, and uses the key decoded into initKey at class
      // load.
      ContextUtils.init(context, initKey);
      this.startTime = Clock.instance.now();
      // The second getInstance call on the next line returns the cached credentials, so the asset
      // file is read only once.
      this.sessionToken = CredentialsProvider.getInstance(context).getClientId();
      this.deviceId = CredentialsProvider.getInstance(context).getSignature();
      // Saves the session token under the decoded preferences key, so it is stored each time a new
      // instance is built.
      PrefsUtils.putString(context, sessionTokenKey, this.sessionToken);
      this.gson = gson;
      // Built last and given this, after every final field has been assigned.
      this.uiImpl = new SdkUiImpl(this, SdkUICLImpl.INSTANCE);
   }

   // Decodes a string by XOR with a lazily generated key table.
   public static String decodeString(String encoded) {
      if (xorKeyTable == null) {
         // 1415 + 31352 = 32767 entries. An input longer than that throws
         // ArrayIndexOutOfBoundsException.
         xorKeyTable = new char[1415 + 31352];
         int rollingValue = Integer.parseInt("3");
         int loopCounter = Integer.parseInt("0");

         while (loopCounter < 1415 + 31352) {
            // Each entry lies in 0 to 62, and each depends on the one before. First step: (3 + (3
            // ^ 0) + 54) % 63 = 60.
            rollingValue = (rollingValue + (rollingValue ^ loopCounter) + Integer.parseInt("54")) % Integer.parseInt("63");
            xorKeyTable[loopCounter] = (char)rollingValue;
            ++loopCounter;
         }
      }

      char[] result = new char[encoded.length()];
      char[] encodedChars = encoded.toCharArray();
      int index = Integer.parseInt("0");

      while (index < encoded.length()) {
         // The result array starts as zeros, so adding is the same as storing encoded char i XOR
         // key entry i.
         result[index] = (char)(result[index] + (encodedChars[index] ^ xorKeyTable[index]));
         ++index;
      }

      return new String(result);
   }

   /**
    * Passing true refills the two keys once through the false branch and then again. Both
    * arguments leave the same values.
    */
   public static void initStrings(boolean isReInitialized) {
      if (isReInitialized) {
         initStrings(false);
      }

      initKey = decodeString("");
      sessionTokenKey = decodeString("");
   }
}
