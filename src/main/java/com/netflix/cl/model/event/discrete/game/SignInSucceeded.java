/*
 * Reports a successful sign-in with its auth type. It also hosts decodeString, which every other
 * event class in this package calls from its static initializer to set its keys and context type.
 * Loading any of those classes therefore loads this one too.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignInSucceeded extends DiscreteEvent {
  private AuthType authType;

  static String authTypeKey;
  public static char[] decodeTable;
  static String contextType;

  static {
    initStrings(false);
  }

  public SignInSucceeded(AuthType authType) {
    addContextType(contextType);
    this.authType = authType;
  }

  @Override
  public JSONObject toJSONObject() {
    JSONObject obj = super.toJSONObject();
    AuthType val = this.authType;
    ExtCLUtils.addObjectToJson(obj, authTypeKey, val);
    return obj;
  }

  // XORs each character with a lazily generated key table.
  public static String decodeString(String s) {
    // The table is built on the first call and reused. Each entry is (a + (a ^ i) + 72) % 63 from
    // the previous a, so every value is in 0..62.
    if (decodeTable == null) {
      decodeTable = new char[32767];
      int a = 3;
      for (int i = 0; i < 32767; i++) {
        int q = a ^ i;
        a = (a + q + 72) % 63;
        decodeTable[i] = (char) a;
      }
    }

    // The input length must not exceed 32767, or decodeTable[i] throws
    // ArrayIndexOutOfBoundsException.
    char[] dest = new char[s.length()];
    char[] src = s.toCharArray();
    for (int i = 0; i < s.length(); i++) {
      // dest starts zeroed, so += acts as plain assignment; applying the same XOR twice gives back
      // the input.
      dest[i] += (char) (src[i] ^ decodeTable[i]);
    }
    return new String(dest);
  }

  public static void initStrings(boolean retry) {
    if (retry) initStrings(false);
    contextType = decodeString("");
    authTypeKey = decodeString("");
  }

}
