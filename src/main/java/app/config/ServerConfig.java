package app.config;

public final class ServerConfig {
    public static int cipherSeedA = 1310;

    public static int ramSeed = 8139;

    public static char[] xorKeyTable;

    public static final String emptyValueA = "";

    public static final String appVersion = "1.3.1";

    public static final String buildVariant = "release";

    public static final String cloudIntHost = "android.int.cloud.streaming.example";

    public static final String cloudProdHost = "android.prod.cloud.streaming.example";

    public static final String cloudStagingHost = "android.staging.cloud.streaming.example";

    public static final String cloudTestHost = "android.test.cloud.streaming.example";

    public static final String ngpClientVersion = "release-ngp/1.3";

    public static final String discoverAction = "com.netflix.android.action.ngpdiscover";

    public static final String logsTestHost = "logs.test.streaming.example";

    public static final String logsProdHost = "logs.streaming.example";

    public static final String logsStagingHost = "logs.staging.streaming.example";

    public static final String testWebBaseUrl = "https://develop.test.web.streaming.example";

    public static final String prodWebBaseUrl = "https://www.streaming.example";

    public static final String stagingWebBaseUrl = "https://develop.staging.web.streaming.example";

    public static final String logsTestHostAlt = "logs.test.streaming.example";

    public static final String emptyValueC = "";

    public static final String emptyValueD = "";

    public static final String emptyValueL = "";

    public static final String gameLogPath = "/log/androidgame";

    public static final String logPath = "/log";

    public static final String emptyValueO = "";

    public static final String emptyValueP = "";

    public static final String emptyValueQ = "";

    public static final String ichnaeaPath = "/ichnaea";

    public static final String sharkbootProdHost = "android.sharkboot.streaming.example";

    public static final String sharkbootTestHost = "sharkboot.test.streaming.example";

    public static final String apiPath = "/android/7.64/api";

    public static final String graphqlPath = "/graphql";

    public static final String ngpProdHost = "android.ngp.prod.cloud.streaming.example";

    public static final String ngpStagingHost = "android.ngp.staging.cloud.streaming.example";

    public static final String ngpTestHost = "android.ngp.test.cloud.streaming.example";

    public static final String emptyValueZ = "";

    // Builds the XOR key table on first use, then decodes the input.
    public static String decodeString(String input) {
        if (xorKeyTable == null) {
            xorKeyTable = new char['\u7fff'];
            int state = 3;
            for (int i = 0; i < xorKeyTable.length; ++i) {
                state = (state + (state ^ i) + 68) % 63;
                xorKeyTable[i] = (char) state;
            }
        }

        char[] output = new char[input.length()];
        char[] chars = input.toCharArray();
        for (int i = 0; i < input.length(); ++i) {
            output[i] = (char) (output[i] + (xorKeyTable[i] ^ chars[i]));
            // Opaque seed updates; skipped while the seeds keep their initial values.
            if ((cipherSeedA ^ 0x51e) != 0) {
                if ((ramSeed ^ 0x1fcb) != 0) {
                    while (true) {
                        int current = ramSeed;
                        int shifted = current + 91;
                        int next;
                        if (shifted != 44) {
                            if (shifted != 177) {
                                continue;
                            }
                            next = (current >> 87) % 60;
                        } else {
                            next = current * 15;
                        }
                        ramSeed = next;
                        break;
                    }
                }
                while (true) {
                    int current = cipherSeedA;
                    int shifted = current + 65;
                    if (shifted != 18) {
                        if (shifted != 215) {
                            if (shifted != 328) {
                                if (shifted != 491) {
                                    continue;
                                }
                            } else {
                                cipherSeedA = current % 4;
                            }
                            cipherSeedA = (cipherSeedA >> 63) * 66;
                        }
                        cipherSeedA += current;
                    }
                    while (true) {
                        cipherSeedA %= 28;
                    }
                }
            }
        }
        return new String(output);
    }
}
