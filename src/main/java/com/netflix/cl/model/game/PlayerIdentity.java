/*
 * Data record wrapping a single player id, written under one static key decoded at class load and
 * used as a nested value in PlayerIdentityResult.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.game.mobile.ControllerCharacteristics;
import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerIdentity extends Data {
    static String playerIdKey;
    static {
        initPlayerIdentityKeys(false);
    }

    private String playerId = null;

    public PlayerIdentity(String playerId) {
        this.playerId = playerId;
    }

    public static void initPlayerIdentityKeys(boolean loaded) {
        if (loaded) {
            initPlayerIdentityKeys(false);
        }
        playerIdKey = ControllerCharacteristics.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Extends the parent's JSON with the single id field through addStringToJson.
        JSONObject root = super.toJSONObject();
        ExtCLUtils.addStringToJson(root, playerIdKey, playerId);
        return root;
    }
}
