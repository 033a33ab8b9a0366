package app.drm;

public abstract class DrmErrorCodes {

    static String errorName;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean recursive) {
        if (recursive)
            initStrings(false);

        errorName = ProvisionCheckTask.decodeString("");
    }

    /**
     * Returns the name of the given code.
     *
     * @param errorCode the code; only 1 is known
     * @return the name of the code
     */
    public static String getErrorName(final int errorCode) {
        switch (errorCode) {
            case 1:
                return errorName;
        }

        throw null;
    }

}
