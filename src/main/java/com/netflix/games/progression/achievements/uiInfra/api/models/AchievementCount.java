/*
 * Immutable value that holds how many achievements are unlocked out of a total. It has value
 * equality and a readable label built from two strings set once at class load through xorString.
 */
package com.netflix.games.progression.achievements.uiInfra.api.models;

import app.sections.TextCodec;

public final class AchievementCount {
    static String labelPrefix = null;
    static String labelSeparator = null;
    public static char[] keyStream = null;
    public final int unlockedCount;
    public final int totalCount;

    static {
        initStrings(false);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text is labelPrefix, then the unlocked count, then labelSeparator.
        // TextCodec.appendAndBuild then receives the builder, the total and a closing parenthesis.
        StringBuilder result = new StringBuilder(labelPrefix).append(this.unlockedCount).append(labelSeparator);
        return TextCodec.appendAndBuild(result, this.totalCount, ')');
    }

    public AchievementCount(int unlocked, int total) {
        this.unlockedCount = unlocked;
        this.totalCount = total;
    }

    public static void initStrings(boolean recompute) {
        if (recompute) {
            initStrings(false);
        }
        labelPrefix = xorString("");
        labelSeparator = xorString("");
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AchievementCount)) {
            return false;
        }
        AchievementCount otherCount = (AchievementCount) other;
        if (this.unlockedCount != otherCount.unlockedCount || this.totalCount != otherCount.totalCount) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so unlocked 3 and total 10 give 31*3+10 = 103.
        // Equal objects share both fields, so their hashes always agree.
        return (31 * Integer.hashCode(this.unlockedCount)) + Integer.hashCode(this.totalCount);
    }

    // Decodes a string by XOR with a lazily generated key stream.
    public static String xorString(String str) {
        if (keyStream == null) {
            keyStream = new char[32767];
            int prev = 3;
            for (int i = 0; i < 32767; i++) {
                // Each entry lies in 0..62. Starting from prev 3, entry 0 is (3+3+80)%63 = 23 and
                // entry 1 is (23+22+80)%63 = 62.
                keyStream[i] = (char) ((prev + (prev ^ i) + 80) % 63);
                prev = keyStream[i];
            }
        }
        char[] input = new char[str.length()];
        char[] charInput = str.toCharArray();
        for (int k = 0; k < str.length(); k++) {
            input[k] = (char) (input[k] + (charInput[k] ^ keyStream[k]));
        }
        return new String(input);
    }
}
