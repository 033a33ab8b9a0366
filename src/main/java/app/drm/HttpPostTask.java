/*
 * Base for background tasks that send one HTTP POST with the Apache client and pass the response
 * body to an AchievementAgentState callback. A subclass gives the URL through getUrl and fills the
 * request in prepareRequest; doInBackground calls both on the AsyncTask worker thread before it
 * applies the timeouts and executes. A 200 response yields the entity bytes. A 400 calls
 * onRequestFailed and returns null without calling onResponse. Any other status, or a caught I/O
 * failure, is logged and yields null, and that null is still passed to onResponse.
 */
package app.drm;

import android.os.AsyncTask;

import com.netflix.mediaclient.Log;

import drm.TaskHandler;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public abstract class HttpPostTask extends AsyncTask<Void, Void, byte[]>
{
    /**
     * Read only by the IOException handler, which compares it with 1838; the static initializer
     * sets it to 1839.
     */
    public static int retryState;
    static String nullResponseMessage;
    static String responseSizeMessage;
    static String logTag;
    static String unexpectedStatusMessage;
    static String protocolErrorMessage;
    static String requestLineMessage;
    static String badRequestMessage;
    static String socketTimeoutMessage;
    static String connectTimeoutMessage;
    static String ioErrorMessage;
    public final AchievementAgentState callback;
    public final TaskHandler handler;
    /**
     * In milliseconds, fixed at 5000 by the constructor and applied with
     * HttpConnectionParams.setConnectionTimeout.
     */
    public final int connectTimeoutMs;
    /**
     * In milliseconds, fixed at 3000 by the constructor and applied as the socket read timeout
     * with setSoTimeout.
     */
    public final int socketTimeoutMs;
    
    static {
        HttpPostTask.retryState = 1839;
        initStrings(false);
    }
    
    public HttpPostTask(final TaskHandler handler, final AchievementAgentState callback) {
        this.connectTimeoutMs = 5000;
        this.socketTimeoutMs = 3000;
        this.handler = handler;
        this.callback = callback;
    }
    
    /**
     * Fills the static message strings from ProvisionCheckTask.decodeString at class load; passing
     * true only repeats the work through the nested call.
     */
    public static void initStrings(final boolean b) {
        if (b) {
            initStrings(false);
        }
        HttpPostTask.unexpectedStatusMessage = ProvisionCheckTask.decodeString("");
        HttpPostTask.ioErrorMessage = ProvisionCheckTask.decodeString("");
        HttpPostTask.socketTimeoutMessage = ProvisionCheckTask.decodeString("");
        HttpPostTask.requestLineMessage = ProvisionCheckTask.decodeString("");
        HttpPostTask.responseSizeMessage = ProvisionCheckTask.decodeString("");
        HttpPostTask.protocolErrorMessage = ProvisionCheckTask.decodeString("");
        HttpPostTask.logTag = ProvisionCheckTask.decodeString("");
        HttpPostTask.connectTimeoutMessage = ProvisionCheckTask.decodeString("");
        HttpPostTask.nullResponseMessage = ProvisionCheckTask.decodeString("");
        HttpPostTask.badRequestMessage = ProvisionCheckTask.decodeString("");
    }
    
    public abstract String getUrl();
    
    /**
     * Called once per execution with the freshly built HttpPost, before logging and sending, so
     * headers and an entity set here are part of the request that goes out.
     */
    public abstract void prepareRequest(final HttpPost p0);
    
    @Override
    public byte[] doInBackground(final Void... array) {
        final String unexpectedStatusPrefix = HttpPostTask.unexpectedStatusMessage;
        final String badRequestPrefix = HttpPostTask.badRequestMessage;
        byte[] byteArray = null;
        final DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        final HttpPost httpPost = new HttpPost(this.getUrl());
        this.prepareRequest(httpPost);
        final HttpParams params = defaultHttpClient.getParams();
        HttpConnectionParams.setConnectionTimeout(params, this.connectTimeoutMs);
        HttpConnectionParams.setSoTimeout(params, this.socketTimeoutMs);
        // Guarding with isLoggable skips building the request-line string when debug logging is
        // off.
        if (Log.isLoggable()) {
            Log.debug(HttpPostTask.logTag, new StringBuilder(HttpPostTask.requestLineMessage).append(httpPost.getRequestLine()).toString());
        }
        try {
            // Any IOException from execute or from reading the body is caught below and only
            // logged. The handlers go from the timeout and protocol subclasses down to
            // IOException, because Java rejects a subclass handler placed after its superclass.
            final HttpResponse execute = defaultHttpClient.execute(httpPost);
            final int statusCode = execute.getStatusLine().getStatusCode();
            // Only 200 reads the body; other success codes such as 204 fall to the default branch
            // and leave the result null.
            if (statusCode == 200) {
                byteArray = EntityUtils.toByteArray(execute.getEntity());
            }
            else {
                switch (statusCode) {
                    default: {
                        if (Log.isLoggable()) {
                            Log.debug(HttpPostTask.logTag, new StringBuilder(unexpectedStatusPrefix).append(statusCode).toString());
                        }
                        break;
                    }
                    case 400: {
                        if (Log.isLoggable()) {
                            Log.debug(HttpPostTask.logTag, new StringBuilder(badRequestPrefix).append(statusCode).toString());
                        }
                        if (this.callback != null) {
                            this.callback.onRequestFailed();
                        }
                        // Returns early, so for a 400 the callback gets only onRequestFailed and
                        // never onResponse.
                        return null;
                    }
                }
            }
        }
        catch (ConnectTimeoutException ex) {
            Log.errorFormat(HttpPostTask.logTag, HttpPostTask.connectTimeoutMessage, new Object[]{ex});
        }
        catch (SocketTimeoutException ex) {
            Log.errorFormat(HttpPostTask.logTag, HttpPostTask.socketTimeoutMessage, new Object[]{ex});
        }
        catch (ClientProtocolException ex) {
            Log.errorFormat(HttpPostTask.logTag, HttpPostTask.protocolErrorMessage, new Object[]{ex});
        }
        catch (IOException ex) {
            // Obfuscator state check; inert while retryState keeps its initial value.
            if (HttpPostTask.retryState <= 1838) {
                while (true) {
                    final int state = HttpPostTask.retryState;
                    final int probe = state + 52;
                    if (probe != 55) {
                        if (probe != 97) {
                            continue;
                        }
                        while (true) {
                            HttpPostTask.retryState = HttpPostTask.retryState * 29 ^ 0xEE5;
                        }
                    }
                    HttpPostTask.retryState = state % 120 % 73;
                    break;
                }
            }
            Log.errorFormat(HttpPostTask.logTag, HttpPostTask.ioErrorMessage, new Object[]{ex});
        }
        // byteArray is null here after any non-200 status other than 400, and after any caught
        // exception.
        if (byteArray != null) {
            Log.debug(HttpPostTask.logTag, new StringBuilder(HttpPostTask.responseSizeMessage).append(byteArray.length).toString());
        }
        else {
            Log.warn(HttpPostTask.logTag, HttpPostTask.nullResponseMessage);
        }
        // A null body is passed through unchanged, so the callback has to accept null.
        if (this.callback != null) {
            this.callback.onResponse(byteArray);
        }
        return byteArray;
    }
}
