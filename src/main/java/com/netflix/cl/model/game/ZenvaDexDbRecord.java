/*
 * Data record describing one slot entry: snapshot and slot ids, a SlotStatus, a payload size, a
 * saved profile id and a request UUID. Its six nullable fields are set only by the constructor.
 * They are appended to the parent's JSON under static keys that
 * ControllerCharacteristics.xorDecode decodes when the class loads.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.game.mobile.ControllerCharacteristics;
import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ZenvaDexDbRecord extends Data {
    static String snapshotIdKey;
    static String requestUuidKey;
    static String slotStatusKey;
    static String payloadSizeKey;
    /**
     * This class declares its own savedProfileIdKey, separate from StatDbRecord's static of the
     * same name, because each class decodes its keys independently.
     */
    static String savedProfileIdKey;
    static String slotIdKey;
    static {
        initZenvaDexDbKeys(false);
    }

    private String snapshotId = null;
    /**
     * payloadSize is a boxed Double, so it and slotStatus go through addObjectToJson, while the
     * four string fields use addStringToJson.
     */
    private Double payloadSize = null;
    private SlotStatus slotStatus = null;
    private String savedProfileId = null;
    private String requestUuid = null;
    private String slotId = null;

    public ZenvaDexDbRecord(String snapshotId, Double payloadSize, SlotStatus slotStatus, String savedProfileId, String requestUuid, String slotId) {
        this.snapshotId = snapshotId;
        this.payloadSize = payloadSize;
        this.slotStatus = slotStatus;
        this.savedProfileId = savedProfileId;
        this.requestUuid = requestUuid;
        this.slotId = slotId;
    }

    /**
     * Same pattern as the other records: true triggers a nested call, so the keys are assigned
     * twice.
     */
    public static void initZenvaDexDbKeys(boolean loaded) {
        if (loaded) {
            initZenvaDexDbKeys(false);
        }
        savedProfileIdKey = ControllerCharacteristics.xorDecode("");
        snapshotIdKey = ControllerCharacteristics.xorDecode("");
        requestUuidKey = ControllerCharacteristics.xorDecode("");
        payloadSizeKey = ControllerCharacteristics.xorDecode("");
        slotIdKey = ControllerCharacteristics.xorDecode("");
        slotStatusKey = ControllerCharacteristics.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject root = super.toJSONObject();
        ExtCLUtils.addStringToJson(root, snapshotIdKey, snapshotId);
        ExtCLUtils.addObjectToJson(root, payloadSizeKey, payloadSize);
        ExtCLUtils.addObjectToJson(root, slotStatusKey, slotStatus);
        ExtCLUtils.addStringToJson(root, savedProfileIdKey, savedProfileId);
        ExtCLUtils.addStringToJson(root, requestUuidKey, requestUuid);
        ExtCLUtils.addStringToJson(root, slotIdKey, slotId);
        return root;
    }
}
