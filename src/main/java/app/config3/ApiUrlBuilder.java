/*
 * Builds backend URLs for the client. buildUrl joins a root, a host and an optional suffix, taking
 * the host from preferences or else from the stored server environment. getUrl builds one URL from
 * the root, an environment-specific path and a fixed suffix, and caches it. In both, a backend
 * origin from a system property replaces the root and drops the host or path. loadEnvironment maps
 * a stored integer preference to a ServerEnvironment by id and falls back to DEFAULT when the
 * preference is absent or unknown.
 */
package app.config3;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.PrefsUtils;
import com.netflix.mediaclient.util.StringUtils;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import app.agent.DeviceDebugLogger;
import app.device.DeviceInfoBase;
import app.url.UrlProvider;

import java.net.MalformedURLException;
import java.net.URL;

public final class ApiUrlBuilder implements UrlProvider {
    /**
     * Cache for getUrl: once set, later calls return it without reading preferences or the origin
     * property again.
     */
    public URL cachePath;
    // The device-auth address with its query, built once by RequestSender
    public URL cachedUrl;
    public final Context context;
    public URL fallbackUrl;
    public final PlatformClientContext platformContext;
    public static int flowState = 7667;
    // Tag of the client-logging requests on the queue
    public static final Object requestTag = new Object();
    // Non-zero when the message-layer token goes in the path instead of the parameters
    public static int useMslTokenInPath = 0;
    // Setting: a backend origin (scheme, host and port) that replaces the built-in one, e.g. a local stand-in
    public static final String BACKEND_ORIGIN_PROPERTY = "nfgsdk.backend.origin";
    static String defaultPath;
    static String defaultHost;
    static String urlRoot;
    static String illegalUrlMessage;
    static String environmentPrefKey;
    static String stagingPath;
    static String hostForOrdinalOne;
    static String logTag;
    static String hostPrefKey;
    static String logMessage;
    static String pathForOrdinalTwoThree;
    static String environmentLogTag;
    static String hostForOrdinalTwoThree;
    static String urlSuffix;
    static String hostLogPrefix;

    static {
        // The shared state is set before initStrings, so every decodeString call below runs after
        // it. ConfigStrings and ServiceStrings set the same value in the same order.
        FeatureFlagsStoreCallback.scrambleState = 7698;
        initStrings(false);
    }

    public final String buildUrl(String base) {
        StringBuilder stringBuilder = new StringBuilder(urlRoot);
        // A non-blank stored host takes priority over the environment. A blank or missing one
        // falls back to a host chosen by environment.
        String string = PrefsUtils.getString2(this.context, hostPrefKey, "");
        if (!StringUtils.isBlank(string)) {
            if (Log.enabled) {
                String message = new StringBuilder(hostLogPrefix).append(string).toString();
                Log.debug(logTag, message);
            }
        } else {
            string = defaultHost;
            ServerEnvironment environment = ApiUrlBuilder.loadEnvironment(this.context);
            // Ordinals 2 and 3 share one host. Any other ordinal keeps the defaultHost assigned
            // just above.
            switch (environment.ordinal()) {
                case 0:
                    string = defaultHost;
                    break;
                case 1:
                    string = hostForOrdinalOne;
                    break;
                case 2:
                case 3:
                    string = hostForOrdinalTwoThree;
                    break;
            }
        }
        // With the property set, the root is replaced by the origin and the host is dropped. For
        // example, origin O and base B give O followed by B.
        if (backendOrigin() != null) {
            stringBuilder = new StringBuilder(backendOrigin());
            string = "";
        }
        stringBuilder.append(string);
        // A null base adds nothing, so the result ends at the host.
        if (base != null) {
            stringBuilder.append(base);
        }
        return stringBuilder.toString();
    }

    public static ServerEnvironment loadEnvironment(Context context) {
        ServerEnvironment zenvaDexUploader;

        zenvaDexUploader = ServerEnvironment.DEFAULT;
        // -1 is returned when the preference is missing. Any negative value skips the search and
        // keeps DEFAULT.
        int scrambleState = PrefsUtils.getInt2(-1, context, environmentPrefKey);
        if (scrambleState >= 0) {
            ServerEnvironment[] environmentValues = ServerEnvironment.values();
            int length = environmentValues.length;
            int i = 0;
            while (i < length) {
                zenvaDexUploader = environmentValues[i];
                if (zenvaDexUploader.id == scrambleState) {
                    break;
                }
                i++;
            }
            // No stored id matched: fall back to the default environment
            if (i >= length) {
                zenvaDexUploader = ServerEnvironment.DEFAULT;
            }
        }
        Object[] objArray = new Object[1];
        objArray[0] = zenvaDexUploader;
        Log.debugFormat(environmentLogTag, logMessage, objArray);
        return zenvaDexUploader;
    }

    public final URL getUrl() {
        StringBuilder build;

        URL cached = cachePath;
        if (cached != null) {
            return cached;
        }
        build = new StringBuilder(urlRoot);

        String str = defaultPath;
        Context ctx = context;
        ServerEnvironment env = ApiUrlBuilder.loadEnvironment(ctx);
        // Same ordinal grouping as buildUrl, but this chooses a path instead of a host.
        switch (env.ordinal()) {
            case 0:
                str = defaultPath;
                break;
            case 1:
                str = stagingPath;
                break;
            case 2:
            case 3:
                str = pathForOrdinalTwoThree;
                break;
            default:
                // State scrambling loop; skipped while flowState keeps its initial value
                if ((ApiUrlBuilder.flowState ^ 0x1df3) != 0) {
                    while (true) {
                        int state = ApiUrlBuilder.flowState;
                        int next = state + 78;
                        int updated;
                        if (next == 86) {
                            ApiUrlBuilder.flowState = (state ^ 0xc91) + state;
                            updated = ApiUrlBuilder.flowState * 111;
                        } else if (next == 256) {
                            updated = ApiUrlBuilder.flowState * 111;
                        } else if (next == 313) {
                            ApiUrlBuilder.flowState = (state + state) * 80;
                            break;
                        } else if (next == 491) {
                            updated = (state + state) ^ 0x8cd;
                        } else {
                            continue;
                        }
                        ApiUrlBuilder.flowState = updated;
                    }
                }
                break;
        }

        // The origin override replaces the root and the path, leaving the origin followed by
        // urlSuffix.
        if (backendOrigin() != null) {
            build = new StringBuilder(backendOrigin());
            str = "";
        }
        build.append(str).append(urlSuffix);
        // Only a URL that parses is cached. A malformed one throws IllegalStateException on every
        // call and caches nothing.
        try {
            cachePath = new URL(build.toString());
            return cachePath;
        } catch (MalformedURLException e) {
            throw new IllegalStateException(illegalUrlMessage, e);
        }
    }

    /**
     * Read fresh on each call, so a change to the property affects later builds, except getUrl
     * once it has cached a URL.
     */
    public static String backendOrigin() {
        return System.getProperty(BACKEND_ORIGIN_PROPERTY);
    }

    /**
     * Takes the Android context from the platform context and, as a side effect, sets the debug
     * logger's tracking id from the device name.
     */
    public ApiUrlBuilder(PlatformClientContext platformContext) {
        this.context = platformContext.getContext();
        DeviceDebugLogger.setTrackingId(DeviceInfoBase.buildDeviceName());
        this.platformContext = platformContext;
    }

    /**
     * With true, the fields are decoded twice: once in the nested false call and once below.
     */
    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        hostLogPrefix = FeatureFlagsStoreCallback.decodeString("");
        urlSuffix = FeatureFlagsStoreCallback.decodeString("");
        hostForOrdinalOne = FeatureFlagsStoreCallback.decodeString("");
        urlRoot = FeatureFlagsStoreCallback.decodeString("");
        defaultPath = FeatureFlagsStoreCallback.decodeString("");
        stagingPath = FeatureFlagsStoreCallback.decodeString("");
        hostPrefKey = FeatureFlagsStoreCallback.decodeString("");
        environmentLogTag = FeatureFlagsStoreCallback.decodeString("");
        environmentPrefKey = FeatureFlagsStoreCallback.decodeString("");
        pathForOrdinalTwoThree = FeatureFlagsStoreCallback.decodeString("");
        illegalUrlMessage = FeatureFlagsStoreCallback.decodeString("");
        logMessage = FeatureFlagsStoreCallback.decodeString("");
        logTag = FeatureFlagsStoreCallback.decodeString("");
        defaultHost = FeatureFlagsStoreCallback.decodeString("");
        hostForOrdinalTwoThree = FeatureFlagsStoreCallback.decodeString("");
    }
}
