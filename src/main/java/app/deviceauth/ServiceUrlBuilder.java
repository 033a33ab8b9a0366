/*
 * Builds the service URL from configured strings. A host override stored in preferences takes
 * precedence over the host chosen from the stored environment, and a backend origin, when present,
 * replaces both the root and the host. Both branches append the suffix last. A malformed result is
 * rethrown as an IllegalStateException that keeps the cause.
 */
package app.deviceauth;

import app.config.ServerConfig;
import app.config3.ApiUrlBuilder;
import app.volley.GraphQLModuleKey;
import app.volley.VolleyRequestAgent;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.PrefsUtils;
import com.netflix.mediaclient.util.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;

/** MSL service URL builder. */
public final class ServiceUrlBuilder
{
    public final GraphQLModuleKey source;

    /** Configuration. */
    static String altHostOne;
    static String altHostTwo;
    static String altHostThree;
    static String defaultHost;
    static String hostPrefKey;
    static String urlRoot;
    static String urlSuffix;
    /** Log and error messages. */
    static String logTag;
    static String hostLogPrefix;
    static String malformedUrlMessage;

    static {
        initStrings(false);
    }

    public ServiceUrlBuilder(final GraphQLModuleKey source) {
        this.source = source;
    }

    public URL buildUrl() {
        final ApiUrlBuilder contextStore = ((VolleyRequestAgent) source).contextStore;
        // host holds urlSuffix, the part appended at the end in both branches below.
        final String host = urlSuffix;
        // An override that isBlank rejects falls through to the environment switch.
        final String overrideHost = PrefsUtils.getString2(contextStore.context, hostPrefKey, "");
        final String urlHost;
        if (!StringUtils.isBlank(overrideHost)) {
            urlHost = overrideHost;
            if (Log.debugEnabled)
                Log.debug(logTag, hostLogPrefix + urlHost);
        } else {
            // Maps the environment's ordinal to a host: 0 gives defaultHost, 1 to 3 give the
            // alternative hosts in order, and any other value gives defaultHost. For example,
            // ordinal 2 selects altHostTwo. Reordering the enum would change which host is chosen.
            final int ordinal = ApiUrlBuilder.loadEnvironment(contextStore.context).ordinal();
            switch(ordinal)
            {
                case 0:
                    urlHost = defaultHost;
                    break;
                case 1:
                    urlHost = altHostOne;
                    break;
                case 2:
                    urlHost = altHostTwo;
                    break;
                case 3:
                    urlHost = altHostThree;
                    break;
                default:
                    urlHost = defaultHost;
                    break;
            }
        }
        final StringBuilder urlBuilder = new StringBuilder();
        final String origin = ApiUrlBuilder.backendOrigin();
        // With an origin, urlHost is not appended and the URL is origin plus suffix; otherwise it
        // is urlRoot, urlHost and the suffix concatenated. Both branches append to the same
        // urlBuilder.
        final StringBuilder basePath = origin != null ? urlBuilder.append(origin).append(host) : urlBuilder.append(urlRoot).append(urlHost).append(host);
        try {
            return new URL(basePath.toString());
        } catch (final MalformedURLException e) {
            final String errorMsg = malformedUrlMessage;
            throw new IllegalStateException(errorMsg, e);
        }
    }

    /**
     * Reassigns every configuration and message field. With forced true, the pass runs once
     * through the recursive call and again here.
     */
    public static void initStrings(final boolean forced) {
        if (forced) initStrings(false);

        altHostOne = ServerConfig.decodeString("");
        hostPrefKey = ServerConfig.decodeString("");
        malformedUrlMessage = ServerConfig.decodeString("");
        urlRoot = ServerConfig.decodeString("");
        logTag = ServerConfig.decodeString("");
        defaultHost = ServerConfig.decodeString("");
        hostLogPrefix = ServerConfig.decodeString("");
        altHostTwo = ServerConfig.decodeString("");
        urlSuffix = ServerConfig.decodeString("");
        altHostThree = ServerConfig.decodeString("");
    }
}
