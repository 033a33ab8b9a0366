/*
 * Abstract action that carries a TrackingInfo: the implicit Action constructor registers Action's
 * context type first, then the tracking info is stored, returned unchanged by trackingInfo(), and
 * appended to the superclass JSON under trackingInfoKey.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.event.session.action.pft.RunTest;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

public abstract class ActionTracked
  extends Action
  implements Tracked
{
  static String trackingInfoKey;
  private TrackingInfo trackingInfo;
  
  static {
    initTrackingKey(false);
  }
  
  public ActionTracked(TrackingInfo paramTrackingInfo)
  {
    trackingInfo = paramTrackingInfo;
  }
  
  public static void initTrackingKey(boolean paramBoolean)
  {
    if (paramBoolean) {
      initTrackingKey(false);
    }
    trackingInfoKey = RunTest.xorDecode("");
  }
  
  @Override
  public JSONObject toJSONObject()
  {
    JSONObject localJSONObject = super.toJSONObject();
    // Tracking info goes through the inherited addJsonSerializerToJson, unlike the ExtCLUtils
    // calls the subclasses use.
    addJsonSerializerToJson(localJSONObject, trackingInfoKey, trackingInfo);
    return localJSONObject;
  }
  
  @Override
  public TrackingInfo trackingInfo()
  {
    return trackingInfo;
  }
}
