/*
 * Abstract base for events tied to a gameplay session. It stores the session id, adds its context
 * type and writes the id into the JSON from DiscreteEvent. Subclasses call super first, then add
 * their own type and fields.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class GameplayEvent extends DiscreteEvent {
  private String gameplaySessionId;

  static String gameplaySessionIdKey;
  /**
   * Subclasses declare a static contextType that hides this one, so each constructor adds its own
   * class's value.
   */
  static String contextType;

  static {
    initStrings(false);
  }

  public GameplayEvent(String gameplaySessionId) {
    addContextType(contextType);
    this.gameplaySessionId = gameplaySessionId;
  }

  @Override
  public JSONObject toJSONObject() {
    JSONObject obj = super.toJSONObject();
    String val = this.gameplaySessionId;
    ExtCLUtils.addStringToJson(obj, gameplaySessionIdKey, val);
    return obj;
  }

  public static void initStrings(boolean retry) {
    if (retry) initStrings(false);
    gameplaySessionIdKey = SignInSucceeded.decodeString("");
    contextType = SignInSucceeded.decodeString("");
  }

}
