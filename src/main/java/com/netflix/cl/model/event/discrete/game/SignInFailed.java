/*
 * Reports a failed sign-in with the auth type used. It extends DiscreteEvent directly, so it
 * carries no gameplay session id. It adds its context type and appends the auth type to the
 * parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignInFailed extends DiscreteEvent {
  private AuthType authType;

  static String authTypeKey;
  static String contextType;

  static {
    initStrings(false);
  }

  public SignInFailed(AuthType authType) {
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

  public static void initStrings(boolean retry) {
    if (retry) initStrings(false);
    contextType = SignInSucceeded.decodeString("");
    authTypeKey = SignInSucceeded.decodeString("");
  }

}
