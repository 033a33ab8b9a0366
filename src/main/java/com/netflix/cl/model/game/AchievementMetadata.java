/*
 * Data record holding three string arrays: achievement titles, locked descriptions and unlocked
 * descriptions. They are written to JSON under keys that ControllerCharacteristics.xorDecode
 * decodes once at class load.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.game.mobile.ControllerCharacteristics;
import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AchievementMetadata extends Data {
    static String achievementDescriptionsUnlockedKey;
    static String achievementTitlesKey;
    static String achievementDescriptionsLockedKey;
    static {
        initAchievementMetadataKeys(false);
    }

    /**
     * The constructor stores the caller's arrays by reference, so later changes the caller makes
     * to them show up in the JSON.
     */
    private String[] achievementDescriptionsLocked = null;
    private String[] achievementTitles = null;
    private String[] achievementDescriptionsUnlocked = null;

    public AchievementMetadata(String[] achievementDescriptionsLocked, String[] achievementTitles, String[] achievementDescriptionsUnlocked) {
        this.achievementDescriptionsLocked = achievementDescriptionsLocked;
        this.achievementTitles = achievementTitles;
        this.achievementDescriptionsUnlocked = achievementDescriptionsUnlocked;
    }

    /**
     * A true flag repeats the assignments through a nested call with false.
     */
    public static void initAchievementMetadataKeys(boolean loaded) {
        if (loaded) {
            initAchievementMetadataKeys(false);
        }
        achievementTitlesKey = ControllerCharacteristics.xorDecode("");
        achievementDescriptionsLockedKey = ControllerCharacteristics.xorDecode("");
        achievementDescriptionsUnlockedKey = ControllerCharacteristics.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Each array goes through addStringArrayToJson onto the parent's JSON, in constructor
        // parameter order.
        JSONObject root = super.toJSONObject();
        ExtCLUtils.addStringArrayToJson(root, achievementDescriptionsLockedKey, achievementDescriptionsLocked);
        ExtCLUtils.addStringArrayToJson(root, achievementTitlesKey, achievementTitles);
        ExtCLUtils.addStringArrayToJson(root, achievementDescriptionsUnlockedKey, achievementDescriptionsUnlocked);
        return root;
    }
}
