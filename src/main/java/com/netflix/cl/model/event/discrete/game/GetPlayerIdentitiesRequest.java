/*
 * Gameplay event that lists the player identities requested within a session. It adds its context
 * type after GameplayEvent's, then appends the identity array to the parent's JSON through the
 * string-array helper.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GetPlayerIdentitiesRequest extends GameplayEvent {
  private String[] playerIdentities;

  static String playerIdentitiesKey;
  static String contextType;

  static {
    initStrings(false);
  }

  public GetPlayerIdentitiesRequest(String[] playerIdentities, String gameplaySessionId) {
    super(gameplaySessionId);
    addContextType(contextType);
    // The array reference is stored as given, so changes the caller makes before toJSONObject runs
    // are reflected in the output.
    this.playerIdentities = playerIdentities;
  }

  @Override
  public JSONObject toJSONObject() {
    JSONObject obj = super.toJSONObject();
    String[] val = this.playerIdentities;
    ExtCLUtils.addStringArrayToJson(obj, playerIdentitiesKey, val);
    return obj;
  }

  public static void initStrings(boolean retry) {
    if (retry) initStrings(false);
    contextType = SignInSucceeded.decodeString("");
    playerIdentitiesKey = SignInSucceeded.decodeString("");
  }

}
