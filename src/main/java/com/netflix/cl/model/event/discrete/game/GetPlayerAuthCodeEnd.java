/*
 * End event for a player auth code request. Each outcome value (success flag, latency, response
 * code, retry count and payload) goes straight to ApiEnd, and this class only adds its context
 * type. Its JSON is whatever ApiEnd returns.
 */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONObject;

public class GetPlayerAuthCodeEnd extends ApiEnd {

  static String contextType;

  static {
    initStrings(false);
  }

  public GetPlayerAuthCodeEnd(
      String transactionUuid,
      Boolean success,
      Long responseLatency,
      String responseCode,
      Long retryCount,
      String responsePayload,
      String gameplaySessionId) {
    super(
        transactionUuid,
        success,
        responseLatency,
        responseCode,
        retryCount,
        responsePayload,
        gameplaySessionId);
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
