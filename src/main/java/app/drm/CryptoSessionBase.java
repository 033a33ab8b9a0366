package app.drm;

/** A key session of the message layer on the device's DRM; errorCode names the DRM scheme it runs on (DrmErrorCodes). */
public abstract class CryptoSessionBase extends AchievementService {
    public final int errorCode;

    protected CryptoSessionBase(int errorCode) {
        this.errorCode = errorCode;
    }
}
