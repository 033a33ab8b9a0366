/*
 * Reports the completion of a leaderboard request in a gameplay session: the leaderboard name,
 * which leaderboard service was called and the response code. The constructor chains to
 * GameplayEvent for the session id, then adds this class's context type. toJSONObject appends
 * name, request type and response code to the parent's JSON, with the two strings going through
 * the string helper and the service value through the object helper.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class LeaderboardEventCompleted extends GameplayEvent {
  private String leaderboardName;
  private LeaderboardService requestType;
  private String responseCode;

  static String requestTypeKey;
  static String contextType;
  static String leaderboardNameKey;
  static String responseCodeKey;

  static {
    initStrings(false);
  }

  public LeaderboardEventCompleted(
      String leaderboardName,
      LeaderboardService requestType,
      String responseCode,
      String gameplaySessionId) {
    super(gameplaySessionId);
    addContextType(contextType);
    this.leaderboardName = leaderboardName;
    this.requestType = requestType;
    this.responseCode = responseCode;
  }

  @Override
  public JSONObject toJSONObject() {
    JSONObject obj = super.toJSONObject();
    String val = this.leaderboardName;
    ExtCLUtils.addStringToJson(obj, leaderboardNameKey, val);

    LeaderboardService requestTypeVal = this.requestType;
    ExtCLUtils.addObjectToJson(obj, requestTypeKey, requestTypeVal);
    // The response code is kept as a String, not a number, so it is written with addStringToJson.
    String val0 = this.responseCode;
    ExtCLUtils.addStringToJson(obj, responseCodeKey, val0);
    return obj;
  }

  public static void initStrings(boolean retry) {
    if (retry) initStrings(false);
    // Each assignment is independent, so their order does not matter; all use the same shared
    // table in SignInSucceeded.
    leaderboardNameKey = SignInSucceeded.decodeString("");
    responseCodeKey = SignInSucceeded.decodeString("");
    contextType = SignInSucceeded.decodeString("");
    requestTypeKey = SignInSucceeded.decodeString("");
  }

}
