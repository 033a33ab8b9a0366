/*
 * Marks the start of gameplay for a session. It adds no fields, only its own context type after
 * the one GameplayEvent adds.
 */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONObject;

public class GameplayStart extends GameplayEvent {

  static String contextType;

  static {
    initStrings(false);
  }

  public GameplayStart(String gameplaySessionId) {
    super(gameplaySessionId);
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
