/*
 * Builds and sends low-priority client logging requests over MSL through Volley, then turns the
 * server's reply into a Volley Response. onReady lets a subclass prepare and then sets the URL.
 * buildMslRequest logs the outgoing parameters and headers, takes the user id and certificate from
 * the credential registry, and hands the UTF-8 body to the subclass's sendRequest. On the way
 * back, parseNetworkResponse reads the timing and label headers, and parseBody times the
 * subclass's processBody and maps its failures to Volley errors. All header names and log text are
 * companion strings that initStrings fills from StringDecoder when the companion is first loaded.
 */
package com.netflix.mediaclient.service.logging.client.volley

import com.netflix.mediaclient.service.msg.StringDecoder
import android.os.SystemClock
import app.config3.ApiUrlBuilder
import app.config3.ApiUrlBuilder.useMslTokenInPath
import app.net.RawResponse
import app.crypto.Certificate
import app.volley.VolleyRequestAgent
import com.netflix.android.org.json.JSONException
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Request
import com.netflix.android.volley.Response
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import java.io.IOException
import java.net.MalformedURLException
import java.nio.charset.StandardCharsets

/**
 * Base class to make requests to the server.
 */
abstract class ClientLoggingMslRequest<T>() : MSLVolleyRequest<T>() {
    /**
     * Every instance returns the same shared tag, so Volley's cancelAll with that tag drops all of
     * these requests at once.
     */
    override fun getTag(): Any = ApiUrlBuilder.requestTag
    /**
     * LOW lets the Volley queue serve higher-priority requests first.
     */
    override fun getPriority(): Request.Priority = Request.Priority.LOW

    /**
     * Final so the order stays fixed: the subclass's prepareRequest runs first, then the URL is
     * built from the agent's context store with platformKey. mslStore must be a
     * VolleyRequestAgent, or the cast throws ClassCastException.
     */
    final override fun onReady() {
        val requestPath = (mslStore as VolleyRequestAgent).contextStore
        prepareRequest()
        setUrl(requestPath.buildUrl(platformKey))
    }

    /**
     * Returns whatever sendRequest returns. JSON and MSL failures are logged and rethrown as
     * IOException, so callers see one checked exception type. An MslErrorException is also passed
     * to handleMslError before it is rethrown.
     */
    final override fun buildMslRequest(headers: HashMap<String, String>): RawResponse? {
        val urlLogPrefixLabel = urlLogPrefix
        val encodedParamsLogPrefixLabel = encodedParamsLogPrefix
        val requestIdLogPrefixLabel = requestIdLogPrefix
        val pathLogPrefixLabel = pathLogPrefix
        val requestLogPrefixLabel = requestLogPrefix

        try {
            // Log outgoing request
            val customHeaders = try {
                // A failure here only costs the header log lines, because it is logged and
                // replaced with null. The later getHeaders() call for sendRequest is outside this
                // catch.
                getHeaders()
            } catch (ignore: Throwable) {
                Log.e(errorTag, headersErrorMessage, ignore)
                null
            }

            // getParamsString() must not return null, since the !! throws NullPointerException,
            // which none of the catches below handle.
            val params = getParamsString()!!
            // Encoded parameters are fetched only when useMslTokenInPath is 0. Any other value
            // leaves them null, and here they are only logged.
            val encodedParams = if (useMslTokenInPath != 0) null else MSLVolleyRequest.getEncodedParams()

            if (Log.enabled) {
                Log.d(logTag, requestLogPrefixLabel + javaClass.simpleName)
                Log.d(logTag, pathLogPrefixLabel + path)
                Log.d(logTag, requestIdLogPrefixLabel + params)
                Log.d(logTag, encodedParamsLogPrefixLabel + encodedParams)
                Log.d(logTag, urlLogPrefixLabel + url)

                // A null map from the guarded call above and an empty map both take the no-params
                // branch.
                if (customHeaders?.isNotEmpty() == true) {
                    for (key in customHeaders.keys) {
                        Log.d(logTag, paramLogPrefix + key + keyValueSeparator + customHeaders[key])
                    }
                } else {
                    Log.d(logTag, noParamsMessage)
                }

                if (headers.size < 1) {
                    Log.d(logTag, noHeadersMessage)
                } else {
                    for (key in headers.keys) {
                        Log.d(logTag, headerLogPrefix + key + keyValueSeparator + headers[key])
                    }
                }
            }

            // Without a registry, userId and userIdToken both stay null and are passed to
            // sendRequest as null.
            val userIdTokenHolder: MSLUserCredentialRegistry? = credentialRegistry

            val userId = userIdTokenHolder?.userId
            val userIdToken = userIdTokenHolder?.certificate

            if (userIdTokenHolder != null && Log.enabled) {
                Log.d(logTag, userIdLogPrefix + userId)
                Log.d(logTag, certificateLogPrefix + userIdToken)
            }

            Log.d(logTag, credentialsMissingMessage)

            // The body is the params string encoded as UTF-8; for example, "a=1" becomes three
            // bytes.
            return sendRequest(
                params.toByteArray(StandardCharsets.UTF_8),
                getHeaders(),
                userId,
                userIdToken
            )
        } catch (e: JSONException) {
            Log.e(logTag, jsonExceptionMessage, e)
            throw IOException(e)
        } catch (e: MslErrorException) {
            Log.e(logTag, mslErrorMessage, e)
            handleMslError(e)
            throw IOException(e)
        } catch (e: MslException) {
            Log.e(logTag, mslExceptionMessage, e)
            throw IOException(e)
        }
    }

    /**
     * Subclasses consume the response bytes here and report failure by throwing; parseBody decides
     * how each exception type is surfaced.
     */
    abstract fun processBody(body: ByteArray)

    /**
     * Performs the actual exchange with the UTF-8 body, the headers, and the user id and
     * certificate, either of which may be null.
     */
    @Throws(MalformedURLException::class)
    abstract fun sendRequest(
        body: ByteArray,
        headers: Map<String, String>?,
        userId: String?,
        userIdToken: Certificate?
    ): RawResponse?

    abstract fun prepareRequest()

    /**
     * On success, returns emptyResult and leaves in timestamp how long processBody took. A
     * ParsingException or StatusCodeError is rethrown as is, and any other exception is wrapped in
     * VolleyError. Every failure except StatusCodeError is logged first.
     */
    @Throws(VolleyError::class)
    fun parseBody(body: ByteArray): Any? {
        // timestamp holds the start time here and becomes an elapsed duration only after
        // processBody returns without throwing.
        timestamp = SystemClock.elapsedRealtime()
        try {
            processBody(body)
        } catch (t: Exception) {
            val isStatusError = t is StatusCodeError
            if (!isStatusError) {
                Log.debug(logTag,
                    t,
                    exceptionLogPrefix + t.message)
            }
            if (t !is ParsingException) {
                if (!isStatusError) {
                    throw VolleyError(t)
                }
                // Only entered when retryState has been lowered below its initial value.
                if (retryState <= 8540) {
                    while (true) {
                        val state = retryState
                        val next = state + 39
                        if (next != 12) {
                            if (next != 198) {
                                continue
                            }
                            retryState = state * 17 xor 0xf74
                            break
                        }
                        retryState = (state xor 0x1467) shr 34
                    }
                }
            }
            throw t
        }
        val parsedResponse = emptyResult
        // If elapsedRealtime read 1000 ms before processBody and 1250 ms now, timestamp ends at
        // 250.
        timestamp = SystemClock.elapsedRealtime() - timestamp
        if (Log.enabled) {
            var r = durationLogPrefix
            r += "$timestamp$classSuffix"
            r += this.javaClass
            Log.i(logTag, r)
        }
        return parsedResponse
    }

    /**
     * The body goes through parseBody, and any exception from it becomes an error Response through
     * handleException instead of propagating. The timing headers are parsed only so that malformed
     * values get logged; the numbers are not kept.
     */
    final override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        val headers = response?.headers
        if (headers != null) {
            val primaryTiming = headers[primaryTimestampHeader]
            val secondaryTiming = headers[secondaryTimestampHeader]
            // label is stored on the request and becomes null when the header is absent.
            label = headers[labelHeader]
            if (Log.enabled) {
                val sb = StringBuilder()
                sb.append(responseLogPrefix)
                    .append(primaryTiming)
                    .append(headerSeparator)
                    .append(secondaryTiming)
                    .append(labelLogPrefix)
                    .append(label)
                Log.d(logTag, sb.toString())
            }
            // Blank or missing values are skipped. A non-numeric value only produces an error log
            // and does not fail the response.
            if (!StringUtils.isBlank(secondaryTiming)) {
                try {
                    java.lang.Long.parseLong(secondaryTiming)
                } catch (t: Throwable) {
                    Log.e(logTag, invalidSecondaryTimeMessage, t)
                }
            }
            if (!StringUtils.isBlank(primaryTiming)) {
                try {
                    java.lang.Long.parseLong(primaryTiming)
                } catch (t: Throwable) {
                    Log.e(logTag, invalidPrimaryTimeMessage, t)
                }
            }
        } else {
            Log.w(logTag, noResponseMessage)
        }
        if (response != null) {
            val body = response.data
            if (body != null) {
                val length = body.size
            }
        }
        try {
            val networkResponse = parseBody(response!!.data)
            if (Log.enabled) {
                response.let {
                    Log.d(logTag, responseBodyPrefix + String(it.data))
                }
            }
            // A null parse result is reported as a ParseException error rather than as a success
            // with a null value.
            return if (networkResponse == null) {
                Response(ParseException(emptyResponseMessage))
            } else {
                @Suppress("UNCHECKED_CAST")
                Response(networkResponse as T, null)
            }
        } catch (e: Exception) {
            return handleException(e)
        }
    }

    /**
     * Gives Volley an error Response in every case. An existing VolleyError is passed through
     * unchanged, and anything else is wrapped so its cause is kept.
     */
    private fun handleException(e: Exception): Response<T> {
        if (e !is VolleyError) {
            return Response<T>(VolleyError(e))
        } else {
            return Response<T>(e)
        }
    }

    companion object {

        /**
         * Lives in the companion, so it is shared by all instances. It starts above the 8540
         * threshold that parseBody checks.
         */
        @JvmField
        var retryState = 8541

        /**
         * Assigns every companion string from StringDecoder. With repeat true it first runs itself
         * with false, so each string is assigned twice and the second pass overwrites the first.
         * It must run before any of these strings is read, because reading an unassigned lateinit
         * var throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat)
                initStrings(false)
            durationLogPrefix = StringDecoder.decode("")
            emptyResult = StringDecoder.decode("")
            headerLogPrefix = StringDecoder.decode("")
            errorTag = StringDecoder.decode("")
            mslErrorMessage = StringDecoder.decode("")
            mslExceptionMessage = StringDecoder.decode("")
            paramLogPrefix = StringDecoder.decode("")
            platformKey = StringDecoder.decode("")
            pathLogPrefix = StringDecoder.decode("")
            labelLogPrefix = StringDecoder.decode("")
            headerSeparator = StringDecoder.decode("")
            keyValueSeparator = StringDecoder.decode("")
            logTag = StringDecoder.decode("")
            invalidPrimaryTimeMessage = StringDecoder.decode("")
            responseLogPrefix = StringDecoder.decode("")
            urlLogPrefix = StringDecoder.decode("")
            encodedParamsLogPrefix = StringDecoder.decode("")
            paramNullMessage = StringDecoder.decode("")
            noParamsMessage = StringDecoder.decode("")
            primaryTimestampHeader = StringDecoder.decode("")
            invalidSecondaryTimeMessage = StringDecoder.decode("")
            noResponseMessage = StringDecoder.decode("")
            noHeadersMessage = StringDecoder.decode("")
            secondaryTimestampHeader = StringDecoder.decode("")
            classSuffix = StringDecoder.decode("")
            requestLogPrefix = StringDecoder.decode("")
            responseBodyPrefix = StringDecoder.decode("")
            labelHeader = StringDecoder.decode("")
            exceptionLogPrefix = StringDecoder.decode("")
            credentialsMissingMessage = StringDecoder.decode("")
            userIdLogPrefix = StringDecoder.decode("")
            jsonExceptionMessage = StringDecoder.decode("")
            requestIdLogPrefix = StringDecoder.decode("")
            headersErrorMessage = StringDecoder.decode("")
            emptyResponseMessage = StringDecoder.decode("")
            certificateLogPrefix = StringDecoder.decode("")
        }

        /**
         * Names of the response headers read in parseNetworkResponse: two timing values and the
         * label.
         */
        private lateinit var primaryTimestampHeader: String
        private lateinit var secondaryTimestampHeader: String
        private lateinit var labelHeader: String
        private lateinit var paramLogPrefix: String
        private lateinit var headerLogPrefix: String
        /** Log prefix for the path.  */
        private lateinit var pathLogPrefix: String
        private lateinit var requestIdLogPrefix: String
        /** Log prefix for the user id.  */
        private lateinit var userIdLogPrefix: String
        /** Log prefix for the certificate.  */
        private lateinit var certificateLogPrefix: String
        /** Log prefix for the encoded parameters.  */
        private lateinit var encodedParamsLogPrefix: String
        /** Log prefix for the URL.  */
        private lateinit var urlLogPrefix: String
        /** Log prefix for the request name.  */
        private lateinit var requestLogPrefix: String
        private lateinit var labelLogPrefix: String
        /** Response body prefix.  */
        private lateinit var responseBodyPrefix: String
        private lateinit var responseLogPrefix: String
        /** Log prefix for the duration.  */
        private lateinit var durationLogPrefix: String
        private lateinit var noParamsMessage: String
        private lateinit var noHeadersMessage: String
        private lateinit var paramNullMessage: String
        private lateinit var noResponseMessage: String
        private lateinit var invalidPrimaryTimeMessage: String
        private lateinit var invalidSecondaryTimeMessage: String
        private lateinit var headersErrorMessage: String
        private lateinit var credentialsMissingMessage: String
        private lateinit var jsonExceptionMessage: String
        private lateinit var mslErrorMessage: String
        private lateinit var mslExceptionMessage: String
        private lateinit var emptyResponseMessage: String
        private lateinit var logTag: String
        private lateinit var platformKey: String
        private lateinit var headerSeparator: String
        private lateinit var classSuffix: String
        private lateinit var exceptionLogPrefix: String
        private lateinit var keyValueSeparator: String
        private lateinit var emptyResult: String
        private lateinit var errorTag: String
        /**
         * Runs when the companion is first loaded. decodeKey on LoggingEventsCLv2HttpsRequest is
         * assigned before initStrings, so every decode call here happens after that value is in
         * place.
         */
        init {
            LoggingEventsCLv2HttpsRequest.decodeKey = 6160
            initStrings(false)
        }
    }
}
