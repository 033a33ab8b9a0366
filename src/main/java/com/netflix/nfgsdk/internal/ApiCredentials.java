/*
 * Validates and holds a client id, version, signature and a secret key decoded from Base64, and
 * serves them through the CredentialsSource getters. Its messages, log tag and key algorithm name
 * are static strings that the static initializer fills through GameAppContext.decodeString, before
 * any constructor can run.
 */
package com.netflix.nfgsdk.internal;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.Base64Used;
import com.netflix.mediaclient.util.StringUtils;

import java.io.IOException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

class ApiCredentials implements CredentialsSource {
   static String nullIdMessage;
   static String missingSignatureMessage;
   static String keyAlgorithm;
   private final int version;
   static String nullKeyMessage;
   private final SecretKey secretKey;
   private final String signature;
   private final String clientId;
   static String logTag;

   static {
      initStrings(false);
   }

   /**
    * Throws IllegalArgumentException for a blank id or key. A blank signature only logs a warning
    * and is still stored.
    */
   public ApiCredentials(String clientId, int version, String base64Key, String signature) throws IOException {
      if (StringUtils.isBlank(clientId)) {
         throw new IllegalArgumentException(nullIdMessage);
      } else if (StringUtils.isBlank(base64Key)) {
         throw new IllegalArgumentException(nullKeyMessage);
      } else {
         if (StringUtils.isBlank(signature)) {
            Log.warn(logTag, missingSignatureMessage);
         }

         this.clientId = clientId;
         this.version = version;
         this.signature = signature;
         byte[] keyBytes = Base64Used.decode(base64Key);
         // The key spans the whole decoded array, from offset 0 to its length, and is tagged with
         // the algorithm name held in keyAlgorithm.
         this.secretKey = new SecretKeySpec(keyBytes, 0, keyBytes.length, keyAlgorithm);
      }
   }

   @Override
   public String getClientId() {
      return this.clientId;
   }

   @Override
   public SecretKey getSecretKey() {
      return this.secretKey;
   }

   @Override
   public int getVersion() {
      return this.version;
   }

   @Override
   public String getSignature() {
      return this.signature;
   }

   /**
    * Passing true refills the strings once through the false branch and then once more. Either
    * argument ends with the same values.
    */
   public static void initStrings(boolean isReInitialized) {
      if (isReInitialized) {
         initStrings(false);
      }

      missingSignatureMessage = GameAppContext.decodeString("");
      keyAlgorithm = GameAppContext.decodeString("");
      nullKeyMessage = GameAppContext.decodeString("");
      logTag = GameAppContext.decodeString("");
      nullIdMessage = GameAppContext.decodeString("");
   }
}
