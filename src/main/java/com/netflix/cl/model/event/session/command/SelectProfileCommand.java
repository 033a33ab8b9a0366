/*
 * Command subclass whose constructor adds its own context type after the one Command's constructor
 * has already added. It also hosts the XOR string decoder that Command uses for its context type.
 */
package com.netflix.cl.model.event.session.command;

import org.json.JSONObject;

public class SelectProfileCommand extends Command {
    public static char[] xorKeyTable;
    static String selectProfileContextType;
    static {
        initSelectProfileContext(false);
    }

    public SelectProfileCommand() {
        addContextType(selectProfileContextType);
    }

    /**
     * Decodes by XOR-ing each char with the key table entry at the same index. The table has
     * Short.MAX_VALUE entries, so input longer than 32767 chars would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static String xorDecode(String buffer){
        // Lazily build the key table shared by all decoded strings
        if(xorKeyTable == null){
            xorKeyTable = new char[Short.MAX_VALUE];
            int prevValue = 3;

            for(int i = 0; i < Short.MAX_VALUE; i++){
                char nextValue = ((char)(prevValue ^ i));
                // Each entry is derived from the previous one, so the table is a fixed sequence,
                // and the modulo keeps every entry in 0..62.
                prevValue = (prevValue + nextValue + 122) % 63;
                xorKeyTable[i] = ((char)prevValue);
            }
        }
        char[] decodedBytes = new char[buffer.length()];
        char[] encodedBytes = buffer.toCharArray();

        for(int i = 0; i < buffer.length(); i++){
            // On a freshly zeroed array, += acts as plain assignment.
            decodedBytes[i] += encodedBytes[i] ^ xorKeyTable[i];
        }

        return new String(decodedBytes);
    }

    public static void initSelectProfileContext(boolean loaded) {
        if (loaded) {
            initSelectProfileContext(false);
        }
        selectProfileContextType = xorDecode("");
    }

    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
