/*
 * Sends batches of logging events on its own background HandlerThread. sendEvent and postEnvelope
 * read the current profile id on the calling thread and post the work to that thread. There,
 * sendEnvelope serializes the envelope to JSON, writes it to disk through the inherited store, and
 * records the returned file name in the shared pending list. It then dispatches a request built by
 * the inherited VolleyRequestBuilder, with an EntryRemover as its listener. The constructor
 * creates the handler thread and looks up the request agent, so it must finish before any send;
 * foreground and background transitions refresh connectivity state and flush the shared logger.
 */
package app.netcache;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.agent.AgentLocator;
import app.agent.AgentRegistry;
import app.session.AccountState;
import app.volley.GraphQLModuleKey;
import app.volley.VolleyRequestAgent;
import com.netflix.cl.EventSender;
import com.netflix.cl.Logger;
import com.netflix.cl.model.envelope.LoggingEnvelope;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.servicemgr.NetflixDataRequest;
import com.netflix.mediaclient.util.ConflictWriteBlock;
import com.netflix.mediaclient.util.MainThreadUtils;
import com.netflix.mediaclient.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public final class EventCache extends ResponseCache implements EventSender {
    public final EnvelopeBuffer buffer;
    /**
     * Bound to the looper of the thread started in the constructor, so every posted send runs off
     * the main thread, as sendEnvelope requires.
     */
    public final Handler handler;
    public final ConnectivityTracker eventLogger;
    public final GraphQLModuleKey moduleKey;

    /**
     * The profile id is read before posting, so the batch belongs to the profile that was active
     * at call time rather than when the handler thread runs it.
     */
    public final void sendEvent(final LoggingEnvelope envelope) {
        final String profileId = userAgent.getCurrentProfileGuid();
        if (Log.enabled) {
            Object[] args = {envelope.getNumberOfEvents(), profileId};
            Log.debug(logTag4, batchMessage, args);
        }
        handler.post(() -> sendEnvelope(envelope, profileId, null));
    }

    /**
     * Works like sendEvent but can carry custom data: a non-blank extra string becomes a one-entry
     * map under extraKey, while a blank or null extra leaves the map null.
     */
    public final void postEnvelope(final LoggingEnvelope envelope, String extra) {
        String profileId = userAgent.getCurrentProfileGuid();
        if (Log.enabled) {
            Object[] args = {envelope.getNumberOfEvents(), profileId};
            Log.debug(logTag4, batchMessage, args);
        }
        Map customData = null;
        if (!StringUtils.isBlank(extra)) {
            HashMap map = new HashMap();
            customData = map;
            map.put(extraKey, extra);
        }
        // Copied into an effectively final local because the lambda cannot capture customData,
        // which is reassigned above.
        final Map finalCustomData = customData;
        handler.post(() -> sendEnvelope(envelope, profileId, finalCustomData));
    }

    /**
     * Throws IllegalStateException when called on the main looper. If store returns null, nothing
     * is added to pending, but the request is still built and dispatched with a null file name.
     */
    public final void sendEnvelope(LoggingEnvelope logEnvelope, String profileId, Map customData) {
        Handler mainHandler = MainThreadUtils.mainHandler;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(mainThreadMessage);
        }
        if (Log.enabled) {
            Log.debug(logTag4, sendMessage, logEnvelope.getNumberOfEvents(), Boolean.valueOf(!(Looper.myLooper() == Looper.getMainLooper())));
        }
        try {
            String serialized = logEnvelope.toJSONObject().toString();
            if (Log.enabled) {
                Log.info(logTag4, payloadMessage);
                Log.error(logTag4, serialized);
            }
            String fileName = store(serialized);
            if (fileName != null) {
                pending.add(fileName);
            }
            Log.debug(logTag4, storedMessage);
            EntryRemover listener = new EntryRemover(this, serialized);
            Log.debug(logTag4, requestStartMessage);
            // A null profile id falls back to whichever profile is current now, on the handler
            // thread.
            String guid = profileId;
            if (guid == null) {
                Log.debug(logTag4, missingGuidMessage);
                guid = userAgent.getCurrentProfileGuid();
            }
            NetflixDataRequest request = volleyRequests.build(context, guid, fileName, serialized, customData, listener);
            ((VolleyRequestAgent) moduleKey).dispatchRequest(request);
            Log.debug(logTag4, sentMessage);
        } catch (OutOfMemoryError err) {
            Log.error(logTag4, outOfMemoryMessage, err);
            int conflictFlag = ConflictWriteBlock.value;
            System.gc();
            try {
                com.netflix.cl.model.Error clError = ExtCLUtils.toError(oomErrorName, null, err);
                if (clError != null) {
                    Logger.INSTANCE.logEvent(new ExceptionOccurred(Boolean.FALSE, clError.toJSONObject().toString()));
                }
            } catch (Throwable t) {
                Log.error(errorTag, errorMessage, t);
            }
        } catch (Throwable t) {
            Log.error(logTag4, failureMessage, t);
        }
    }

    /**
     * Starts the HandlerThread at construction, so each EventCache owns one running thread. It
     * also records the current connectivity before any event is sent.
     */
    public EventCache(Context context, AgentLocator locator) {
        super(context, locator);
        buffer = new EnvelopeBuffer(this);
        eventLogger = new ConnectivityTracker();
        ConnectivityTracker.updateConnection(context);
        HandlerThread thread = new HandlerThread(threadName);
        thread.start();
        handler = new Handler(thread.getLooper());
        moduleKey = (GraphQLModuleKey) ((AgentRegistry) locator).findAgent(GraphQLModuleKey.class);
    }

    @Override
    public final void onForeground(AccountState provider) {
        ConnectivityTracker.updateConnection(context);
    }

    /**
     * Asks the shared Logger to flush when the app moves to the background.
     */
    @Override
    public final void onBackground(AccountState provider) {
        Logger.INSTANCE.flush();
    }

    static String batchMessage;
    static String missingGuidMessage;
    static String storedMessage;
    static String requestStartMessage;
    static String extraKey;
    static String logTag4;
    static String payloadMessage;
    static String failureMessage;
    static String errorMessage;
    static String oomErrorName;
    static String mainThreadMessage;
    static String outOfMemoryMessage;
    static String threadName;
    static String sendMessage;
    static String errorTag;
    static String sentMessage;

    static {
        initTags2(false);
    }

    public static void initTags2(boolean retry) {
        if (retry) {
            initTags2(false);
        }
        batchMessage = ResponseHandler.decode("");
        missingGuidMessage = ResponseHandler.decode("");
        storedMessage = ResponseHandler.decode("");
        requestStartMessage = ResponseHandler.decode("");
        extraKey = ResponseHandler.decode("");
        logTag4 = ResponseHandler.decode("");
        payloadMessage = ResponseHandler.decode("");
        failureMessage = ResponseHandler.decode("");
        errorMessage = ResponseHandler.decode("");
        oomErrorName = ResponseHandler.decode("");
        mainThreadMessage = ResponseHandler.decode("");
        outOfMemoryMessage = ResponseHandler.decode("");
        threadName = ResponseHandler.decode("");
        sendMessage = ResponseHandler.decode("");
        errorTag = ResponseHandler.decode("");
        sentMessage = ResponseHandler.decode("");
    }
}
