/*
 * Reports the end of gameplay with a Long play duration for the session. The parent supplies the
 * session id and its context type; this class adds its own type and appends the duration to the
 * parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GameplayStop extends GameplayEvent {
  private Long gamePlayDuration;

  static String gamePlayDurationKey;
  static String contextType;

  static {
    initStrings(false);
  }

  public GameplayStop(Long gamePlayDuration, String gameplaySessionId) {
    super(gameplaySessionId);
    addContextType(contextType);
    this.gamePlayDuration = gamePlayDuration;
  }

  @Override
  public JSONObject toJSONObject() {
    JSONObject obj = super.toJSONObject();
    Long val = this.gamePlayDuration;
    // The boxed Long goes through addObjectToJson, as in GameHeartbeat.
    ExtCLUtils.addObjectToJson(obj, gamePlayDurationKey, val);
    return obj;
  }

  public static void initStrings(boolean retry) {
    if (retry) initStrings(false);
    gamePlayDurationKey = SignInSucceeded.decodeString("");
    contextType = SignInSucceeded.decodeString("");
  }

}
