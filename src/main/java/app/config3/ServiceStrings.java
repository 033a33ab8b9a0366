/*
 * Keeps three decoded strings set when the class loads and returns one by index: 1 and 2 pick
 * their own strings, and every other value gets the default.
 */
package app.config3;

public abstract class ServiceStrings {
    static String defaultString;
    static String firstString;
    static String secondString;

    static {
        FeatureFlagsStoreCallback.scrambleState = 7698;
        initStrings(false);
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        secondString = FeatureFlagsStoreCallback.decodeString("");
        firstString = FeatureFlagsStoreCallback.decodeString("");
        defaultString = FeatureFlagsStoreCallback.decodeString("");
    }

    public static String getString(int i) {
        return i != 1 ? i != 2 ? defaultString : secondString : firstString;
    }
}
