/*
 * Abstract base for achievement actions that carry achievement names and metadata but no action
 * type. The constructor passes the transaction and session ids to ApiBase, adds its context type
 * and stores both fields. toJSONObject writes the names as a string array and the metadata as an
 * object, after the superclass fields.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Occurs for an attempted achievement action by the client.
 */
public abstract class AchievementEvent extends ApiBase {

    static { initStrings26(false); }
    /**
     * The initializer method is declared further down, but the static block runs it before any
     * instance exists. These fields have no initializers that could reset its values.
     */
    static String achievementNamesKey;
    static String achievementMetadataKey;
    static String achievementEventContextType;
    /**
     * The names of all achievements that are interacted with in the given achievement call.
     */
    private String[] achievementNames;

    /**
     * Achievement metadata.
     */
    private AchievementMetadata achievementMetadata;

    public AchievementEvent(String[] achievementNameArray, AchievementMetadata achievementMetadata, String transactionUuid, String gameplaySessionId) {
        super(transactionUuid, gameplaySessionId);
        addContextType(achievementEventContextType);
        this.achievementNames = achievementNameArray;
        this.achievementMetadata = achievementMetadata;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringArrayToJson(json, achievementNamesKey, achievementNames);
        ExtCLUtils.addObjectToJson(json, achievementMetadataKey, achievementMetadata);
        return json;
    }

    public static void initStrings26(boolean t) {
        if (t) {
            initStrings26(false);
        }

        achievementNamesKey = SignInSucceeded.decodeString("");
        achievementMetadataKey = SignInSucceeded.decodeString("");
        achievementEventContextType = SignInSucceeded.decodeString("");
    }
}
