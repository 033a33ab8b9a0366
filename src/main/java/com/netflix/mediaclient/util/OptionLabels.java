/*
 * Holds eight label strings in static fields, filled by initStrings from the static block, and
 * returns one by number through a switch. Each case returns its field directly, so callers see
 * whatever initStrings last stored.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.util.l10n.UserLocale;

/**
 * Maps an option number from 1 to 8 to its label; other numbers throw.
 */
public abstract class OptionLabels {
    static String optionLabel5;
    static String optionLabel6;
    static String optionLabel4;
    static String optionLabel3;
    static String optionLabel7;
    static String optionLabel1;
    static String optionLabel8;
    static String optionLabel2;

    static {
        StringDecoder.seed = 7154;
        initStrings(false);
    }

    public static String getOptionLabel(final int optionNum) {
        switch (optionNum) {
            case 1: { return optionLabel1; }
            case 2: { return optionLabel2; }
            case 3: { return optionLabel3; }
            case 4: { return optionLabel4; }
            case 5: { return optionLabel5; }
            case 6: { return optionLabel6; }
            case 7: { return optionLabel7; }
            case 8: { return optionLabel8; }
            default:
                // Throwing null raises a NullPointerException, so 0, 9 or a negative number fail
                // this way rather than returning a default label.
                throw null;
        }
    }

    /**
     * Passing true runs the assignments twice with the same calls. The order of assignment does
     * not change which number maps to which field.
     */
    public static void initStrings(boolean init) {
        if (init) initStrings(false);
        optionLabel4 = UserLocale.decodeString("");
        optionLabel7 = UserLocale.decodeString("");
        optionLabel1 = UserLocale.decodeString("");
        optionLabel5 = UserLocale.decodeString("");
        optionLabel6 = UserLocale.decodeString("");
        optionLabel2 = UserLocale.decodeString("");
        optionLabel3 = UserLocale.decodeString("");
        optionLabel8 = UserLocale.decodeString("");
    }
}
