/*
 * Reports the completion of a stats request in a gameplay session: the stat item, which stats
 * service was called, how many retries it took and the response code. It chains to GameplayEvent
 * for the session id and adds this class's context type. toJSONObject appends the four values in a
 * fixed order.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class StatEventCompleted extends GameplayEvent {
  private StatItem statItem;
  private StatsService requestType;
  /**
   * Boxed Long, so a missing count can be passed as null.
   */
  private Long retryCount;
  private String responseCode;

  static String retryCountKey;
  static String contextType;
  static String requestTypeKey;
  static String statItemKey;
  static String responseCodeKey;

  static {
    initStrings(false);
  }

  public StatEventCompleted(
      StatItem statItem,
      StatsService requestType,
      Long retryCount,
      String responseCode,
      String gameplaySessionId) {
    super(gameplaySessionId);
    addContextType(contextType);
    this.statItem = statItem;
    this.requestType = requestType;
    this.retryCount = retryCount;
    this.responseCode = responseCode;
  }

  @Override
  public JSONObject toJSONObject() {
    JSONObject obj = super.toJSONObject();
    StatItem statItemVal = this.statItem;
    ExtCLUtils.addObjectToJson(obj, statItemKey, statItemVal);

    StatsService requestTypeVal = this.requestType;
    ExtCLUtils.addObjectToJson(obj, requestTypeKey, requestTypeVal);
    Long val = this.retryCount;
    // The retry count goes through the object helper, while the response code below uses the
    // string helper.
    ExtCLUtils.addObjectToJson(obj, retryCountKey, val);

    String val0 = this.responseCode;
    ExtCLUtils.addStringToJson(obj, responseCodeKey, val0);
    return obj;
  }

  public static void initStrings(boolean retry) {
    if (retry) initStrings(false);
    statItemKey = SignInSucceeded.decodeString("");
    responseCodeKey = SignInSucceeded.decodeString("");
    contextType = SignInSucceeded.decodeString("");
    requestTypeKey = SignInSucceeded.decodeString("");
    retryCountKey = SignInSucceeded.decodeString("");
  }

}
