/*
 * Reads a device identifier from the platform MediaDrm for the scheme in Ref2Adapter.DRM_UUID and
 * stores it on the instance as both a string and a byte array. readDeviceId first checks that the
 * scheme is supported. It then opens a DrmSessionWrapper chosen by SDK version, reads one string
 * property and one byte-array property through its mediaDrm, and closes the session, and only
 * after that does it validate both values. The static message, tag and property-name strings are
 * filled by initStrings from ProvisionCheckTask.decodeString when the class loads, so they are set
 * before any instance method runs.
 */
package app.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.SystemClock;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException;
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException;
import com.netflix.mediaclient.util.BuildInfo;
import com.netflix.mediaclient.util.Ref2Adapter;
import com.netflix.mediaclient.util.StringUtils;


import java.util.UUID;

import mediadrm.DrmSessionWrapper;
import mediadrm.DrmSessionWrapperV28;

public final class DrmDeviceIdReader
{
    static String byteArrayLogMessage;
    static String blankPropertyMessage;
    static String logTag;
    static String checkFailedMessage;
    static String initLogTag;
    static String emptyKeyMessage;
    static String stringPropertyName;
    static String unsupportedMessage;
    static String initMessage;
    static String byteArrayPropertyName;
    static String propertyLogMessage;
    static String invalidPropertyMessage;
    static String invalidPropertyValue;
    static String totalTimeLogMessage;
    /**
     * Filled by readDeviceId from the byte-array property; stays null until that read succeeds.
     */
    public byte[] deviceIdBytes;
    /**
     * Filled by readDeviceId from the string property before validation runs, so a caller that
     * catches WidevinePluginBadStateException can still read the rejected value here.
     */
    public String deviceId;
    
    static {
        initStrings(false);
    }
    
    /**
     * Assigns every static string field from ProvisionCheckTask.decodeString; passing true only
     * runs the same assignments twice, because the nested call with false does the full work
     * first.
     */
    public static void initStrings(final boolean b) {
        if (b) {
            initStrings(false);
        }
        DrmDeviceIdReader.totalTimeLogMessage = ProvisionCheckTask.decodeString("");
        DrmDeviceIdReader.invalidPropertyMessage = ProvisionCheckTask.decodeString("");
        DrmDeviceIdReader.emptyKeyMessage = ProvisionCheckTask.decodeString("");
        DrmDeviceIdReader.unsupportedMessage = ProvisionCheckTask.decodeString("");
        DrmDeviceIdReader.logTag = ProvisionCheckTask.decodeString("");
        DrmDeviceIdReader.checkFailedMessage = ProvisionCheckTask.decodeString("");
        DrmDeviceIdReader.initMessage = ProvisionCheckTask.decodeString("");
        DrmDeviceIdReader.initLogTag = ProvisionCheckTask.decodeString("");
        DrmDeviceIdReader.invalidPropertyValue = ProvisionCheckTask.decodeString("");
        DrmDeviceIdReader.blankPropertyMessage = ProvisionCheckTask.decodeString("");
        DrmDeviceIdReader.stringPropertyName = ProvisionCheckTask.decodeString("");
        DrmDeviceIdReader.byteArrayLogMessage = ProvisionCheckTask.decodeString("");
        DrmDeviceIdReader.propertyLogMessage = ProvisionCheckTask.decodeString("");
        DrmDeviceIdReader.byteArrayPropertyName = ProvisionCheckTask.decodeString("");
    }
    
    public final void readDeviceId() throws UnsupportedSchemeException, WidevineNotSupportedException, WidevinePluginBadStateException {
        try {
            if (!MediaDrm.isCryptoSchemeSupported(Ref2Adapter.DRM_UUID)) {
                throw new WidevineNotSupportedException(DrmDeviceIdReader.unsupportedMessage);
            }
        }
        catch (Exception ex) {
            // Any exception raised while asking the platform about the scheme is reported as
            // WidevineNotSupportedException, so callers handle a single exception type for an
            // unusable scheme.
            throw new WidevineNotSupportedException(DrmDeviceIdReader.checkFailedMessage);
        }
        // Start of the total-time measurement, logged after the session closes together with the
        // per-read timings.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        final UUID drmUuid = Ref2Adapter.DRM_UUID;
        // Android 9 (API 28) and later use their own wrapper.
        final DrmSessionWrapper drmSessionWrapper;
        if (BuildInfo.getSdkVersion() < 28) {
            drmSessionWrapper = new DrmSessionWrapper(drmUuid);
        }
        else {
            drmSessionWrapper = new DrmSessionWrapperV28(drmUuid);
        }
        Log.debug(DrmDeviceIdReader.initLogTag, DrmDeviceIdReader.initMessage);
        drmSessionWrapper.open();
        String string;
        try {
            final long elapsedRealtime2 = SystemClock.elapsedRealtime();
            string = drmSessionWrapper.mediaDrm.getPropertyString(DrmDeviceIdReader.stringPropertyName);
            Log.debugFormat(DrmDeviceIdReader.logTag, DrmDeviceIdReader.propertyLogMessage, string, SystemClock.elapsedRealtime() - elapsedRealtime2);
        }
        catch (Throwable t) {
            // Wraps the platform failure in an unchecked exception, so it leaves readDeviceId as
            // none of the declared exception types, and deviceId has not yet been assigned.
            throw new IllegalStateException(t);
        }
        this.deviceId = string;
        byte[] propertyByteArray;
        try {
            final long elapsedRealtime3 = SystemClock.elapsedRealtime();
            propertyByteArray = drmSessionWrapper.mediaDrm.getPropertyByteArray(DrmDeviceIdReader.byteArrayPropertyName);
            Log.debugFormat(DrmDeviceIdReader.logTag, DrmDeviceIdReader.byteArrayLogMessage, SystemClock.elapsedRealtime() - elapsedRealtime3);
        }
        catch (Throwable t) {
            throw new IllegalStateException(t);
        }
        this.deviceIdBytes = propertyByteArray;
        // The session is closed before validation, so the checks below work only on the values
        // already stored in the fields.
        drmSessionWrapper.close();
        Log.debugFormat(DrmDeviceIdReader.logTag, DrmDeviceIdReader.totalTimeLogMessage, SystemClock.elapsedRealtime() - elapsedRealtime);
        // Validation order is blank string first, then empty byte array, then a string equal to
        // invalidPropertyValue; for example, a non-blank string with a zero-length byte array
        // throws with emptyKeyMessage.
        if (StringUtils.isBlank(this.deviceId)) {
            throw new WidevinePluginBadStateException(DrmDeviceIdReader.blankPropertyMessage);
        }
        if (this.deviceIdBytes.length <= 0) {
            throw new WidevinePluginBadStateException(DrmDeviceIdReader.emptyKeyMessage);
        }
        if (DrmDeviceIdReader.invalidPropertyValue.equals(this.deviceId)) {
            throw new WidevinePluginBadStateException(DrmDeviceIdReader.invalidPropertyMessage);
        }
    }
}
