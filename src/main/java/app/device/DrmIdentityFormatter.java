/*
 * Turns a DrmIdentity into one line of text made from fixed key names, separators and the
 * identity's two fields.
 */
package app.device;

import java.util.regex.Pattern;

abstract class DrmIdentityFormatter {

    private static String separator = "";
    private static String widevineKey = "isWidevine";
    private static String systemIdKey = "systemId";
    private static String deviceIdKey = "deviceId";
    /**
     * Static fields initialize in the order they are declared, so the keys and separator above
     * must stay before this pattern, or they would be concatenated as null.
     */
    private static final Pattern identityPattern = Pattern.compile(
            "" + DrmIdentityFormatter.widevineKey + DrmIdentity.decodeString("")
            + DrmIdentityFormatter.separator + DrmIdentityFormatter.systemIdKey + DrmIdentity.decodeString("")
            + DrmIdentityFormatter.separator + DrmIdentityFormatter.deviceIdKey + DrmIdentity.decodeString(""));

    /**
     * A null systemId or deviceId is written as the text null by string concatenation.
     */
    public static String formatIdentity(DrmIdentity pojo) {
        return DrmIdentityFormatter.widevineKey + "" + DrmIdentity.decodeString("")
                + DrmIdentityFormatter.separator + DrmIdentityFormatter.systemIdKey + "" + pojo.systemId
                + DrmIdentityFormatter.separator + DrmIdentityFormatter.deviceIdKey + "" + pojo.deviceId;
    }
}
