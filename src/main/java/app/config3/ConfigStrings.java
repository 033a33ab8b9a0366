/*
 * Holds four decoded strings filled at class load and picks one by number: 1, 2 and 3 each select
 * their own value, and any other number, including 0 or a negative one, gets the fallback.
 */
package app.config3;

public abstract class ConfigStrings {
    static String fallbackValue;
    static String firstValue;
    static String secondValue;
    static String thirdValue;

    static {
        FeatureFlagsStoreCallback.scrambleState = 7698;
        initStrings(false);
    }

    public static String getString(int i) {
        return i != 1 ? i != 2 ? i != 3 ? fallbackValue : thirdValue : secondValue : firstValue;
    }

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        thirdValue = FeatureFlagsStoreCallback.decodeString("");
        fallbackValue = FeatureFlagsStoreCallback.decodeString("");
        secondValue = FeatureFlagsStoreCallback.decodeString("");
        firstValue = FeatureFlagsStoreCallback.decodeString("");
    }
}
