/*
 * Models a presentation session event carrying an AppView, and also holds the string decoder that
 * the other session classes call from their static initializers. decodeString builds a shared
 * table on first use, then combines each input character with the table entry at the same
 * position. The public decodeState field is shared with those classes, which reset it before
 * decoding.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class Presentation extends SessionTracked implements Tracked {
    public static int decodeState = 8227;
    static String viewKey;
    static String contextType;
    private AppView view;
    public static char[] xorTable;

    static {
        Presentation.initStrings(false);
    }

    public Presentation(AppView view, TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType(Presentation.contextType);
        this.view = view;
    }

    public static void initStrings(boolean repeat) {
        if(repeat) {
            Presentation.initStrings(false);
        }

        Presentation.contextType = decodeString("");
        Presentation.viewKey = decodeString("");
    }

    public static String decodeString(String s) {
        // Built once on first use. Each entry comes from a recurrence on the previous value and
        // the position, reduced mod 63 so entries stay in 0 to 62. An input longer than 32767
        // characters would index past the table's end.
        if(Presentation.xorTable == null) {
            Presentation.xorTable = new char[32767];
            int value = 3;
            for(int position = 0; position < 32767; ++position) {
                value = (((value ^ position) + value) + 62) % 63;
                Presentation.xorTable[position] = ((char)value);
            }
        }
        char[] decoded = new char[s.length()];
        char[] encoded = s.toCharArray();
        int index;
        for(index = 0; index < s.length(); ++index) {
            // decoded starts zeroed, so the addition just stores the XOR of the table entry and
            // the input character at that index.
            decoded[index] = ((char)(decoded[index] + (((char)(Presentation.xorTable[index] ^ encoded[index])))));
            // Skipped while the state keeps its initial value 0x2023.
            if((Presentation.decodeState ^ 0x2023) != 0) {
                while(true) {
                    int state = Presentation.decodeState;
                    int shifted = state + 65;
                    if(shifted != 94) {
                        if(shifted != 237) {
                            continue;
                        }
                        Presentation.decodeState = state + state;
                        break;
                    }
                    Presentation.decodeState = state + state;
                }
            }
        }
        // For an empty input the loop never runs, so the state branch is not reached.
        return new StringBuilder().append("").append(new String(decoded)).toString();
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, Presentation.viewKey, this.view);
        return json;
    }
}
