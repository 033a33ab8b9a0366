/*
 * Lazily builds one shared ApiCredentials from a token file in the app's assets, then returns it
 * to every later caller. getInstance reads the file through readConfig, decodes it as a JWT, and
 * passes header fields plus the token signature to the credentials constructor. A failure while
 * reading or parsing is logged and rethrown as RuntimeException. An IOException from the
 * constructor becomes IllegalStateException. The static strings, including the asset file name,
 * come from GameAppContext.decodeString in the static initializer.
 */
package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.netflix.mediaclient.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

import app.jwt.JwtDecoder;
import app.jwt.Token;
import app.jwt.TokenHeader;

public abstract class CredentialsProvider {
   public static ApiCredentials instance;
   public static int controlState = 4243;
   static String parseErrorMessage;
   static String logTag;
   static String assetFileName;
   static String illegalStateMessage;
   static String ioErrorMessage;
   static String loadedMessage;

   static {
      initStrings(false);
   }

   /**
    * Synchronized on the class, so concurrent first callers build only one instance. Once instance
    * is set, it is returned without reading the file again.
    */
   public static synchronized CredentialsSource getInstance(Context context) {
      if (instance != null) {
         return instance;
      } else {
         String clientId;
         int version;
         String base64Key;
         String signature;
         try {
            Token token = readConfig(context);
            TokenHeader header = token.getHeader();
            clientId = header.getKeyId();
            version = header.getVersion();
            // The header's algorithm value is what ApiCredentials receives and decodes as its
            // Base64 key.
            base64Key = header.getAlgorithm();
            signature = token.getSignature();
            Log.debug(logTag, loadedMessage);
         } catch (Throwable e) {
            Log.error(logTag, parseErrorMessage, new Object[]{e});
            throw new RuntimeException(e);
         }

         try {
            instance = new ApiCredentials(clientId, version, base64Key, signature);
            return instance;
         } catch (IOException e) {
            Log.error(logTag, ioErrorMessage, e);
            throw new IllegalStateException(illegalStateMessage, e);
         }
      }
   }

   /**
    * Joins lines with no separator, since readLine drops line endings. A token split over several
    * lines therefore decodes as one string.
    */
   public static Token readConfig(Context context) throws IOException, JSONException {
      String filename = assetFileName;
      StringBuilder sb = new StringBuilder();
      InputStream is = context.getAssets().open(filename);
      BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

      while (true) {
         String line = br.readLine();
         if (line == null) {
            break;
         }

         sb.append(line);
         // controlState starts at 4243 (0x1093), so this block does not run
         if ((controlState ^ 0x1093) != 0) {
            int state;
            while (true) {
               state = controlState;
               int next = state + 26;
               if (next == 90) {
                  break;
               }

               if (next != 167) {
                  continue;
               }

               controlState = state * 98;
            }

            controlState = (state >> 124) + state;
         }
      }

      br.close();
      // The whole asset text must form a single JWT. JwtDecoder.decode turns it into the Token
      // whose header and signature getInstance reads.
      return JwtDecoder.decode(sb.toString());
   }

   public static void initStrings(boolean isReInitialized) {
      if (isReInitialized) {
         initStrings(false);
      }

      parseErrorMessage = GameAppContext.decodeString("");
      ioErrorMessage = GameAppContext.decodeString("");
      illegalStateMessage = GameAppContext.decodeString("");
      logTag = GameAppContext.decodeString("");
      loadedMessage = GameAppContext.decodeString("");
      assetFileName = GameAppContext.decodeString("");
   }
}
