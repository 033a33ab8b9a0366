/*
 * Gameplay event holding the answer to a player identities request: an overall service status plus
 * one result object per player. The constructor chains to GameplayEvent and adds this class's
 * context type. toJSONObject appends the status and the result array, in that order, to the
 * parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.PlayerIdentityResult;
import com.netflix.cl.model.game.PlayerIdentityServiceStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GetPlayerIdentitiesResponse extends GameplayEvent {
  private PlayerIdentityServiceStatus serviceStatus;
  /**
   * Stored by reference, as in GetPlayerIdentitiesRequest.
   */
  private PlayerIdentityResult[] playerStatuses;

  static String playerStatusesKey;
  static String serviceStatusKey;
  static String contextType;

  static {
    initStrings(false);
  }

  public GetPlayerIdentitiesResponse(
      PlayerIdentityServiceStatus serviceStatus,
      PlayerIdentityResult[] playerStatuses,
      String gameplaySessionId) {
    super(gameplaySessionId);
    addContextType(contextType);
    this.serviceStatus = serviceStatus;
    this.playerStatuses = playerStatuses;
  }

  @Override
  public JSONObject toJSONObject() {
    JSONObject obj = super.toJSONObject();
    PlayerIdentityServiceStatus serviceStatusVal = this.serviceStatus;
    ExtCLUtils.addObjectToJson(obj, serviceStatusKey, serviceStatusVal);

    PlayerIdentityResult[] playerStatusesVal = this.playerStatuses;
    // Unlike the string array in GetPlayerIdentitiesRequest, this array of objects goes through
    // addObjectToJson.
    ExtCLUtils.addObjectToJson(obj, playerStatusesKey, playerStatusesVal);
    return obj;
  }

  public static void initStrings(boolean retry) {
    if (retry) initStrings(false);
    playerStatusesKey = SignInSucceeded.decodeString("");
    contextType = SignInSucceeded.decodeString("");
    serviceStatusKey = SignInSucceeded.decodeString("");
  }

}
