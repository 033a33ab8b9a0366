/*
 * Error event for a player auth code request. Start and end timestamps, the session id, error
 * type, details and transaction UUID all go to ApiError, and this class only adds its context
 * type. Its JSON is ApiError's unchanged.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

public class GetPlayerAuthCodeError extends ApiError {

  static String contextType;

  static {
    initStrings(false);
  }

  public GetPlayerAuthCodeError(
      Long startTimestamp,
      Long endTimestamp,
      String gameplaySessionId,
      ErrorType errorType,
      ErrorDetails errorDetails,
      String transactionUuid) {
    super(startTimestamp, endTimestamp, gameplaySessionId, errorType, errorDetails, transactionUuid);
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
