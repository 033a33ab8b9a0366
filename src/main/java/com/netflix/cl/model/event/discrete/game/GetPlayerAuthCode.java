/*
 * Start event for a player auth code request, built on ApiStart with a transaction UUID and
 * session id. It only adds its context type and leaves the JSON exactly as ApiStart produces it.
 */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONObject;

public class GetPlayerAuthCode extends ApiStart {

  static String contextType;

  static {
    initStrings(false);
  }

  public GetPlayerAuthCode(String transactionUuid, String gameplaySessionId) {
    super(transactionUuid, gameplaySessionId);
    addContextType(contextType);
  }

  @Override
  public JSONObject toJSONObject() {
    JSONObject obj = super.toJSONObject();
    return obj;
  }

  public static void initStrings(boolean retry) {
    if (retry) initStrings(false);
    contextType = SignInSucceeded.decodeString("");
  }

}
