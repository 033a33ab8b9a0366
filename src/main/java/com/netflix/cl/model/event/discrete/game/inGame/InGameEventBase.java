/*
 * Abstract base for in-game discrete events that adds game id, gameplay session id, appliance
 * container id, monotonic time in microseconds and appliance uuid to the JSON built by
 * DiscreteEvent. It also supplies decodeString, an XOR decoder over a lazily built shared table,
 * which initKeys uses to fill the class-wide key fields at class load. A subclass calls the
 * constructor, which registers the context type with a key that must already be decoded.
 * toJSONObject then writes each field under its key.
 */
package com.netflix.cl.model.event.discrete.game.inGame;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class InGameEventBase extends DiscreteEvent {

    static {
        initKeys(false);
    }

    static String gameIdKey;

    static String gameplaySessionIdKey;

    static String gameApplianceContainerIdKey;

    static String monoTimeUsKey;

    static String gameApplianceUuidKey;

    static String contextTypeKey;

    public static char[] decodeTable;

    private Long gameId;

    private String gameplaySessionId;

    private String gameApplianceContainerId;

    private Long monoTimeUs;

    private String gameApplianceUuid;

    public InGameEventBase(Long gameId, String gameplaySessionId, String gameApplianceContainerId, Long monoTimeUs, String gameApplianceUuid) {
        addContextType(contextTypeKey);

        this.gameId = gameId;
        this.gameplaySessionId = gameplaySessionId;
        this.gameApplianceContainerId = gameApplianceContainerId;
        this.monoTimeUs = monoTimeUs;
        this.gameApplianceUuid = gameApplianceUuid;
    }

    /**
     * Decodes an obfuscated string by XOR with a lazily generated table.
     * @param str encoded string
     */
    public static String decodeString(String str) {
        // The table is built only on the first call and reused afterwards; being public and
        // static, it is shared by every caller.
        if (decodeTable == null) {
            decodeTable = new char[32767];

            int iii = 3;
            for (int index = 0; index < 32767; index++) {
                // Each entry is derived from the previous value, starting from 3; the sum is never
                // negative, so % 63 keeps every entry in 0..62.
                iii = (iii + (iii ^ index) + 41) % 63;
                decodeTable[index] = (char) iii;
            }
        }

        char[] answer = new char[str.length()];
        char[] nonAnswer = str.toCharArray();
        for (int index = 0; index < str.length(); index++) {
            // Input longer than 32767 characters runs past the table and throws
            // ArrayIndexOutOfBoundsException. The new array starts as zeros, so += acts as plain
            // assignment, and XOR with the same table reverses itself.
            answer[index] += (char) (nonAnswer[index] ^ decodeTable[index]);
        }

        return new String(answer);
    }

    /**
     * Decodes the JSON keys of this event.
     * @param recursed when true, the keys are decoded twice
     */
    public static void initKeys(boolean recursed) {
        if (recursed) {
            initKeys(false);
        }

        gameplaySessionIdKey = decodeString("");
        contextTypeKey = decodeString("");

        monoTimeUsKey = decodeString("");
        gameIdKey = decodeString("");
        gameApplianceContainerIdKey = decodeString("");
        gameApplianceUuidKey = decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject eventJson = super.toJSONObject();
        ExtCLUtils.addObjectToJson(eventJson, gameIdKey, gameId);
        ExtCLUtils.addStringToJson(eventJson, gameplaySessionIdKey, gameplaySessionId);
        ExtCLUtils.addStringToJson(eventJson, gameApplianceContainerIdKey, gameApplianceContainerId);
        ExtCLUtils.addObjectToJson(eventJson, monoTimeUsKey, monoTimeUs);
        ExtCLUtils.addStringToJson(eventJson, gameApplianceUuidKey, gameApplianceUuid);
        return eventJson;
    }
}
