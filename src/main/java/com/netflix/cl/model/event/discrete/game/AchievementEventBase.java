/*
 * Abstract base for achievement API events that hold achievement names, an action type and
 * metadata. Construction runs the GameplayEvent and ApiBase constructors first and then adds this
 * class's context type, so context types are added from base class to subclass. toJSONObject
 * likewise builds on the ApiBase JSON and appends the names, action type and metadata in that
 * order.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Occurs for an attempted achievement action by the client.
 */

public abstract class AchievementEventBase extends ApiBase {

    static { initStrings27(false); }
    /**
     * These keys belong to the class and are shared by all instances. AchievementEvent has
     * separate static fields with the same names, so assigning one class's keys does not touch the
     * other's.
     */
    static String achievementNamesKey;
    static String achievementActionTypeKey;
    static String achievementMetadataKey;
    static String achievementEventBaseContextType;
    public static void initStrings27(boolean t) {
        if (t) { initStrings27(false); }
        achievementActionTypeKey = SignInSucceeded.decodeString("");
        achievementEventBaseContextType = SignInSucceeded.decodeString("");
        achievementNamesKey = SignInSucceeded.decodeString("");
        achievementMetadataKey = SignInSucceeded.decodeString("");
    }
    /**
     * The names of all achievements that are interacted with in the given achievement call.
     */
    private String[] achievementNames;

    /**
     * The type of action that was being performed on the achievement.
     */
    private AchievementActionType achievementActionType;

    /**
     * Achievement metadata.
     */
    private AchievementMetadata achievementMetadata;

    public AchievementEventBase(String[] achievementNames, AchievementActionType achievementActionType, AchievementMetadata achievementMetadata, String transactionUuid, String gameplaySessionId) {
        super(transactionUuid, gameplaySessionId);
        addContextType(achievementEventBaseContextType);
        // The array is kept as given, not copied.
        this.achievementNames = achievementNames;
        this.achievementActionType = achievementActionType;
        this.achievementMetadata = achievementMetadata;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringArrayToJson(json, achievementNamesKey, achievementNames);
        ExtCLUtils.addObjectToJson(json, achievementActionTypeKey, achievementActionType);
        ExtCLUtils.addObjectToJson(json, achievementMetadataKey, achievementMetadata);
        return json;
    }

}
