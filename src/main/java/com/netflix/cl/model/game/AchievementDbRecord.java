/*
 * Data record for one achievement entry that adds its nine nullable fields to the JSON built by
 * Data.toJSONObject. The static block decodes the keys once, through
 * ControllerCharacteristics.xorDecode, when the class loads, so every instance writes under the
 * same keys. Fields are set only through the constructor and have no setters, so an instance is
 * fixed once built.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.game.mobile.ControllerCharacteristics;
import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AchievementDbRecord extends Data {
    /**
     * Static JSON keys shared by all instances, filled by initAchievementDbKeys from the static
     * block before any instance can serialize.
     */
    static String isLocalReadKey;
    static String createdDateKey;
    static String profileGuidKey;
    static String notifyTimeKey;
    static String isLockedKey;
    static String unlockTimeKey;
    static String isReadKey;
    static String achievementNameKey;
    static String isLocalUnlockedKey;
    static {
        initAchievementDbKeys(false);
    }

    /**
     * Boxed types let each field be null, and the constructor takes them in this order, which
     * differs from the key declaration order above.
     */
    private Boolean isLocalRead = null;
    private Long createdDate = null;
    private String profileGuid = null;
    private Long notifyTime = null;
    private Boolean isLocked = null;
    private Long unlockTime = null;
    private Boolean isRead = null;
    private String achievementName = null;
    private Boolean isLocalUnlocked = null;

    public AchievementDbRecord(Boolean isLocalRead, Long createdDate, String profileGuid, Long notifyTime, Boolean isLocked, Long unlockTime, Boolean isRead, String achievementName, Boolean isLocalUnlocked) {
        this.isLocalRead = isLocalRead;
        this.createdDate = createdDate;
        this.profileGuid = profileGuid;
        this.notifyTime = notifyTime;
        this.isLocked = isLocked;
        this.unlockTime = unlockTime;
        this.isRead = isRead;
        this.achievementName = achievementName;
        this.isLocalUnlocked = isLocalUnlocked;
    }

    /**
     * Assigns the keys in an order unrelated to field order. A true flag makes a nested call with
     * false first, so the keys are assigned twice.
     */
    public static void initAchievementDbKeys(boolean loaded) {
        if (loaded) {
            initAchievementDbKeys(false);
        }
        isLocalReadKey = ControllerCharacteristics.xorDecode("");
        isReadKey = ControllerCharacteristics.xorDecode("");
        profileGuidKey = ControllerCharacteristics.xorDecode("");
        notifyTimeKey = ControllerCharacteristics.xorDecode("");
        isLockedKey = ControllerCharacteristics.xorDecode("");
        createdDateKey = ControllerCharacteristics.xorDecode("");
        achievementNameKey = ControllerCharacteristics.xorDecode("");
        isLocalUnlockedKey = ControllerCharacteristics.xorDecode("");
        unlockTimeKey = ControllerCharacteristics.xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Builds on the parent's JSON, so these keys sit alongside whatever Data writes. Booleans
        // and Longs go through addObjectToJson, and the two Strings go through addStringToJson.
        JSONObject root = super.toJSONObject();
        ExtCLUtils.addObjectToJson(root, isLocalReadKey, isLocalRead);
        ExtCLUtils.addObjectToJson(root, createdDateKey, createdDate);
        ExtCLUtils.addStringToJson(root, profileGuidKey, profileGuid);
        ExtCLUtils.addObjectToJson(root, notifyTimeKey, notifyTime);
        ExtCLUtils.addObjectToJson(root, isLockedKey, isLocked);
        ExtCLUtils.addObjectToJson(root, unlockTimeKey, unlockTime);
        ExtCLUtils.addObjectToJson(root, isReadKey, isRead);
        ExtCLUtils.addStringToJson(root, achievementNameKey, achievementName);
        ExtCLUtils.addObjectToJson(root, isLocalUnlockedKey, isLocalUnlocked);
        return root;
    }
}
