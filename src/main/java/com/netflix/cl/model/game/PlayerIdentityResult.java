/*
 * Data record pairing a PlayerIdentity with a PlayerStatus, written by adding both as objects
 * under two static keys decoded when the class loads.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.game.mobile.ControllerCharacteristics;
import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerIdentityResult extends Data {
    static String statusKey;
    static String playerIdentityKey;
    static {
        initPlayerIdentityResultKeys(false);
    }

    /**
     * Either field may be null, and the constructor is the only place they are set.
     */
    private PlayerIdentity playerIdentity = null;
    private PlayerStatus status = null;

    public PlayerIdentityResult(PlayerIdentity playerIdentity, PlayerStatus status) {
        this.playerIdentity = playerIdentity;
        this.status = status;
    }

    public static void initPlayerIdentityResultKeys(boolean loaded) {
        if (loaded) {
            initPlayerIdentityResultKeys(false);
        }
        playerIdentityKey = ControllerCharacteristics.xorDecode("");
        statusKey = ControllerCharacteristics.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject root = super.toJSONObject();
        // Both values go through addObjectToJson, including the nested Data instance, whereas
        // string fields in the other records go through addStringToJson.
        ExtCLUtils.addObjectToJson(root, playerIdentityKey, playerIdentity);
        ExtCLUtils.addObjectToJson(root, statusKey, status);
        return root;
    }
}
