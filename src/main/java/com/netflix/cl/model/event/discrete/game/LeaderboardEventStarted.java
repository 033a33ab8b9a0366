/*
 * Reports the start of a leaderboard request in a gameplay session, with the leaderboard name and
 * service type. It pairs with LeaderboardEventCompleted, which adds a response code. The
 * constructor chains to GameplayEvent and then adds its context type.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class LeaderboardEventStarted extends GameplayEvent {
  private String leaderboardName;
  private LeaderboardService requestType;

  static String requestTypeKey;
  static String leaderboardNameKey;
  static String contextType;

  static {
    initStrings(false);
  }

  public LeaderboardEventStarted(
      String leaderboardName, LeaderboardService requestType, String gameplaySessionId) {
    super(gameplaySessionId);
    addContextType(contextType);
    this.leaderboardName = leaderboardName;
    this.requestType = requestType;
  }

  @Override
  public JSONObject toJSONObject() {
    JSONObject obj = super.toJSONObject();
    String val = this.leaderboardName;
    ExtCLUtils.addStringToJson(obj, leaderboardNameKey, val);

    // The service value uses the object helper, while the name above uses the string helper.
    LeaderboardService requestTypeVal = this.requestType;
    ExtCLUtils.addObjectToJson(obj, requestTypeKey, requestTypeVal);
    return obj;
  }

  public static void initStrings(boolean retry) {
    if (retry) initStrings(false);
    contextType = SignInSucceeded.decodeString("");
    leaderboardNameKey = SignInSucceeded.decodeString("");
    requestTypeKey = SignInSucceeded.decodeString("");
  }

}
