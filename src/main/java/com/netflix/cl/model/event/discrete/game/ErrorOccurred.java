/*
 * Describes an error inside a gameplay session: a transaction UUID, an error type and error
 * details, on top of the session id that GameplayEvent handles. The parent constructor adds the
 * gameplay context type first and this class then adds its own, so an instance carries both in
 * that order. toJSONObject extends the parent's JSON with three more entries, whose keys come from
 * static fields that initStrings fills when the class loads.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ErrorOccurred extends GameplayEvent {
  private String transactionUuid;
  private ErrorType errorType;
  private ErrorDetails errorDetails;

  static String errorDetailsKey;
  static String errorTypeKey;
  static String contextType;
  static String transactionUuidKey;

  static {
    initStrings(false);
  }

  public ErrorOccurred(
      String transactionUuid, ErrorType errorType, ErrorDetails errorDetails, String gameplaySessionId) {
    super(gameplaySessionId);
    addContextType(contextType);
    this.transactionUuid = transactionUuid;
    this.errorType = errorType;
    this.errorDetails = errorDetails;
  }

  @Override
  public JSONObject toJSONObject() {
    JSONObject obj = super.toJSONObject();
    String val = this.transactionUuid;
    ExtCLUtils.addStringToJson(obj, transactionUuidKey, val);

    // Enum-like and detail objects go through addObjectToJson; only the UUID uses the string
    // variant.
    ErrorType errorTypeVal = this.errorType;
    ExtCLUtils.addObjectToJson(obj, errorTypeKey, errorTypeVal);

    ErrorDetails errorDetailsVal = this.errorDetails;
    ExtCLUtils.addObjectToJson(obj, errorDetailsKey, errorDetailsVal);
    return obj;
  }

  public static void initStrings(boolean retry) {
    if (retry) initStrings(false);
    transactionUuidKey = SignInSucceeded.decodeString("");
    errorDetailsKey = SignInSucceeded.decodeString("");
    errorTypeKey = SignInSucceeded.decodeString("");
    contextType = SignInSucceeded.decodeString("");
  }

}
