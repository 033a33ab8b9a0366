package app.cipher;

import android.content.Context;

import app.device.SessionConfig;
import com.netflix.mediaclient.util.Checks;

import org.json.JSONException;

/**
 * Abstract base class holding a context and a session configuration;
 * subclasses do their work in {@link #run()}, which is called on construction.
 */
public abstract class AbstractTask {

    public final Context context;
    public final SessionConfig config;
    static String contextMessage;
    static String configMessage;

    static {
        AesGcmCipher.mixState = 9046;
        AesGcmCipher.keyIndex = 9984;
        initMessages(false);
    }

    /**
     * Constructs an AbstractTask with the provided parameters.
     *
     * @param context       the Android context
     * @param sessionConfig the session configuration
     * @throws JSONException if {@link #run()} fails to process JSON data
     */
    public AbstractTask(
            Context context,
            SessionConfig sessionConfig
    ) throws JSONException {
        Checks.checkNotNull(context, contextMessage);
        Checks.checkNotNull(sessionConfig, configMessage);
        this.config = sessionConfig;
        this.context = context;
        run();
    }

    public static void initMessages(boolean loopBack) {
        if (loopBack) {
            initMessages(false);
        }

        configMessage = AesGcmCipher.decodeText("");
        contextMessage = AesGcmCipher.decodeText("");
    }

    /**
     * Called at the end of construction.
     *
     * @throws JSONException if there's an error processing JSON data
     */
    public abstract void run() throws JSONException;

}
