/*
 * Builds a tracked discrete event that carries a shared metadata UUID alongside the tracking info
 * given to the parent. The constructor passes trackingInfo up, then adds this class's context
 * type. toJSONObject takes the parent's JSON and appends the UUID under a key that the static
 * initializer sets once.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEventTracked;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class CrossPlatformSharedMetadata
    extends DiscreteEventTracked
    implements Tracked {
  private String sharedMetadataUuid;

  static String sharedMetadataUuidKey;
  static String contextType;

  static {
    initStrings(false);
  }

  public CrossPlatformSharedMetadata(String sharedMetadataUuid, TrackingInfo trackingInfo) {
    // Java runs the parent constructor first, so tracking info is stored before the context type
    // is added.
    super(trackingInfo);
    addContextType(contextType);
    this.sharedMetadataUuid = sharedMetadataUuid;
  }

  @Override
  public JSONObject toJSONObject() {
    JSONObject obj = super.toJSONObject();
    String val = this.sharedMetadataUuid;
    ExtCLUtils.addStringToJson(obj, sharedMetadataUuidKey, val);
    return obj;
  }

  public static void initStrings(boolean retry) {
    if (retry) initStrings(false);
    contextType = SignInSucceeded.decodeString("");
    sharedMetadataUuidKey = SignInSucceeded.decodeString("");
  }

}
