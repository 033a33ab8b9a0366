/*
 * Data record of three strings (item name, idempotency key and value), used as the nested statItem
 * in StatDbRecord. It is written to JSON under keys decoded at class load.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.game.mobile.ControllerCharacteristics;
import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatItem extends Data {
    static String idempotencyKeyKey;
    static String itemNameKey;
    static String itemValueKey;
    static {
        initStatItemKeys(false);
    }

    /**
     * The value is kept as a string, so a numeric stat has to be formatted by the caller before
     * construction.
     */
    private String itemName = null;
    private String idempotencyKey = null;
    private String itemValue = null;

    public StatItem(String itemName, String idempotencyKey, String itemValue) {
        this.itemName = itemName;
        this.idempotencyKey = idempotencyKey;
        this.itemValue = itemValue;
    }

    public static void initStatItemKeys(boolean loaded) {
        if (loaded) {
            initStatItemKeys(false);
        }
        idempotencyKeyKey = ControllerCharacteristics.xorDecode("");
        itemValueKey = ControllerCharacteristics.xorDecode("");
        itemNameKey = ControllerCharacteristics.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // All three fields go through addStringToJson, in the order name, idempotency key, value.
        JSONObject root = super.toJSONObject();
        ExtCLUtils.addStringToJson(root, itemNameKey, itemName);
        ExtCLUtils.addStringToJson(root, idempotencyKeyKey, idempotencyKey);
        ExtCLUtils.addStringToJson(root, itemValueKey, itemValue);
        return root;
    }
}
