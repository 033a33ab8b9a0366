/*
 * Gameplay event that records a profile change in a session by carrying the current and previous
 * profile GUIDs. It chains to GameplayEvent for the session id, adds its own context type, and
 * appends both GUIDs to the parent's JSON, current first.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PlayerStateEvent extends GameplayEvent {
  private String currentProfileGuid;
  private String previousProfileGuid;

  static String previousProfileGuidKey;
  static String contextType;
  static String currentProfileGuidKey;

  static {
    initStrings(false);
  }

  public PlayerStateEvent(
      String currentProfileGuid, String previousProfileGuid, String gameplaySessionId) {
    super(gameplaySessionId);
    addContextType(contextType);
    this.currentProfileGuid = currentProfileGuid;
    // Either GUID may be null here; the constructor does no check.
    this.previousProfileGuid = previousProfileGuid;
  }

  @Override
  public JSONObject toJSONObject() {
    JSONObject obj = super.toJSONObject();
    String val = this.currentProfileGuid;
    ExtCLUtils.addStringToJson(obj, currentProfileGuidKey, val);

    String val0 = this.previousProfileGuid;
    ExtCLUtils.addStringToJson(obj, previousProfileGuidKey, val0);
    return obj;
  }

  public static void initStrings(boolean retry) {
    if (retry) initStrings(false);
    contextType = SignInSucceeded.decodeString("");
    currentProfileGuidKey = SignInSucceeded.decodeString("");
    previousProfileGuidKey = SignInSucceeded.decodeString("");
  }

}
