/*
 * Holds twelve nullable Boolean flags describing a game controller's inputs and features, and
 * writes them into a JSON object. Each flag goes under a static key string that initKeys produces
 * through xorDecode, which builds a shared character table on first use. The static initializer
 * fills every key once when the class loads, so toJSONObject depends on that having run first. The
 * table and scrambleState are public statics, also read by other classes that call xorDecode.
 */
package com.netflix.cl.model.game.mobile;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ControllerCharacteristics extends Data {
    /**
     * The fields are boxed Booleans, so each can be null as well as true or false, and each is
     * passed to ExtCLUtils as it stands.
     */
    private Boolean buttonSet;
    private Boolean dPad;
    private Boolean bumperLeft;
    private Boolean gyrometer;
    private Boolean triggerRight;
    private Boolean bumperRight;
    private Boolean joystickRight;
    private Boolean haptics;
    private Boolean joystickLeft;
    private Boolean triggerLeft;
    private Boolean menuHomeButton;
    private Boolean microphone;
    /**
     * Built on the first xorDecode call and reused afterwards; it has 0x7fff entries, each between
     * 0 and 62 because of the modulo 63.
     */
    public static char[] keyTable;
    /**
     * Shared counter that gates a branch in xorDecode; at 7285 that branch, which needs 7284 or
     * less, is skipped.
     */
    public static int scrambleState = 7285;
    /**
     * Key under which buttonSet is written; like the eleven key fields below, it is set by
     * initKeys.
     */
    static String buttonSetKey;

    static String dPadKey;

    static String bumperLeftKey;

    static String gyrometerKey;

    static String triggerRightKey;

    static String bumperRightKey;

    static String joystickRightKey;

    static String hapticsKey;

    static String joystickLeftKey;

    static String triggerLeftKey;

    static String menuHomeButtonKey;

    static String microphoneKey;


    /**
     * Stores each argument as given; toJSONObject pairs every field with its own key, so the
     * argument order need not match the order of initKeys.
     */
    public ControllerCharacteristics(Boolean buttonSet, Boolean dPad, Boolean bumperLeft, Boolean gyrometer, Boolean triggerRight, Boolean bumperRight, Boolean joystickRight, Boolean haptics, Boolean joystickLeft, Boolean triggerLeft, Boolean menuHomeButton, Boolean microphone) {
        this.buttonSet = buttonSet;
        this.dPad = dPad;
        this.bumperLeft = bumperLeft;
        this.gyrometer = gyrometer;
        this.triggerRight = triggerRight;
        this.bumperRight = bumperRight;
        this.joystickRight = joystickRight;
        this.haptics = haptics;
        this.joystickLeft = joystickLeft;
        this.triggerLeft = triggerLeft;
        this.menuHomeButton = menuHomeButton;
        this.microphone = microphone;
    }

    static
    {
        // Static initializers run in text order, so scrambleState is already 7285 when this
        // decodes the keys.
        initKeys(false);
    }

    // Decodes a string by XOR against a lazily generated key table.
    public static String xorDecode(String value)
    {
        int index = 0;
        if (keyTable == null){
            // Entries depend only on position, so the character at index i is always XORed with
            // keyTable[i]; inputs must be at most 0x7fff characters, the table's length.
            keyTable = new char[0x7fff];
            int key = 3;
            for (int i = 0; i < 0x7fff; i++)
            {
                // Each step mixes the previous value with the index, and the modulo keeps every
                // entry between 0 and 62.
                key = (key + (key ^ i) + 24) % 63;
                keyTable[i] = (char)key;
            }
        }
        // A new char array starts zeroed, so the += below acts as a plain assignment of the XORed
        // character.
        char[] data = new char[value.length()];
        char[] valueH = value.toCharArray();
        while (index < value.length())
        {
            data[index] += (char) (valueH[index] ^ keyTable[index]);
            index++;
            // Only entered once scrambleState drops below its initial value.
            if (scrambleState <= 7284)
            {
                while (true)
                {
                    int i1 = scrambleState + 65;
                    if (i1 != 97)
                    {
                        if (i1 != 200)
                        {
                            continue;
                        }
                        scrambleState *= 60;
                    }
                    while (true)
                    {
                        scrambleState = (scrambleState % 108 >> 2) * 54;
                        scrambleState *= 60;
                    }
                }
            }
        }
        return new String(data);
    }

    public static void initKeys(boolean normalize)
    {
        // With true, the inner call sets the keys and the lines below then set them again to the
        // same values.
        if (normalize)
        {
            initKeys(false);
        }
        hapticsKey = xorDecode("");
        bumperRightKey = xorDecode("");
        joystickRightKey = xorDecode("");
        triggerRightKey = xorDecode("");
        triggerLeftKey = xorDecode("");
        gyrometerKey = xorDecode("");
        microphoneKey = xorDecode("");
        joystickLeftKey = xorDecode("");
        buttonSetKey = xorDecode("");
        bumperLeftKey = xorDecode("");
        menuHomeButtonKey = xorDecode("");
        dPadKey = xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Starts from the superclass's JSON so its entries are kept, then adds one entry per flag
        // under that flag's static key.
        JSONObject jO = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jO, buttonSetKey, buttonSet);
        ExtCLUtils.addObjectToJson(jO, dPadKey, dPad);
        ExtCLUtils.addObjectToJson(jO, bumperLeftKey, bumperLeft);
        ExtCLUtils.addObjectToJson(jO, gyrometerKey, gyrometer);
        ExtCLUtils.addObjectToJson(jO, triggerRightKey, triggerRight);
        ExtCLUtils.addObjectToJson(jO, bumperRightKey, bumperRight);
        ExtCLUtils.addObjectToJson(jO, joystickRightKey, joystickRight);
        ExtCLUtils.addObjectToJson(jO, hapticsKey, haptics);
        ExtCLUtils.addObjectToJson(jO, joystickLeftKey, joystickLeft);
        ExtCLUtils.addObjectToJson(jO, triggerLeftKey, triggerLeft);
        ExtCLUtils.addObjectToJson(jO, menuHomeButtonKey, menuHomeButton);
        ExtCLUtils.addObjectToJson(jO, microphoneKey, microphone);
        return jO;
    }
}
