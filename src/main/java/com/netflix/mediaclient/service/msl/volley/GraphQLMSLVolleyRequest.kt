/*
 * Sends a GraphQL query as an MSL request through Volley and turns the HTTP reply into a typed
 * Volley Response. Subclasses supply the query text, a body parser and an onBeforeSend hook.
 * getParamsString wraps the query in a JSON object, and prepareHeaders adds two fixed entries
 * around the hook. buildMslRequest and executeRequest encode that payload, attach the user id and
 * certificate from the credential registry, and send it through the agent's ApiConfig. On the way
 * back, parseNetworkResponse logs header values and builds an ApiResponse; parseResponse then
 * checks the status, times the parse and rejects a null body.
 */
package com.netflix.mediaclient.service.msl.volley

import app.volley.VolleyRequestAgent
import android.os.SystemClock
import listener.AgentCompanion
import app.listener.ApiConfig
import app.listener.ApiRequest
import app.listener.ApiResponse
import app.http.RequestBody
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Response
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.MslErrorException
import com.netflix.msl.MslException
import app.crypto.Certificate
import app.config.HeaderData
import java.io.IOException
import java.net.URL
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import payload.PayloadType
import app.net.MslMessageParser
import app.net.RawResponse
import app.net.RequestContext
import app.net.ResponseFetcher
import app.auth.ValueUtils

/**
 * Subclasses implement the four hooks declared below. The request and response paths are final
 * here, so every subclass shares the same header, payload and error handling.
 */
abstract class GraphQLMSLVolleyRequest<T>() : MSLVolleyRequest<T>() {

    companion object {

        @JvmField
        var loopState: Int = 6944

        /**
         * Log messages used below. Each is lateinit, so reading one before initStringConstants has
         * assigned it throws UninitializedPropertyAccessException.
         */
        internal lateinit var nullResponseMessage: String
        internal lateinit var responseParseErrorMessage: String
        internal lateinit var headerParseErrorMessage: String
        internal lateinit var timestampParseErrorMessage: String
        internal lateinit var parsingStartMessage: String
        internal lateinit var parsedResultMessage: String
        internal lateinit var emptyResponseMessage: String
        internal lateinit var requestLogPrefix: String
        internal lateinit var responseLogPrefix: String
        internal lateinit var payloadLogMessage: String
        internal lateinit var elapsedTimeLogPrefix: String
        internal lateinit var elapsedLogSuffix: String
        internal lateinit var errorMessagePrefix: String
        internal lateinit var jsonErrorMessage: String
        internal lateinit var requestStartMessage: String
        internal lateinit var requestErrorMessage: String
        internal lateinit var tokenLogPrefix: String
        internal lateinit var credentialsLogPrefix: String
        internal lateinit var requestIdLogPrefix: String
        internal lateinit var mslExceptionLogTag: String

        /**
         * Header names, HTTP method labels and JSON keys read by the request and response paths.
         * They follow the same lateinit rule as the messages above.
         */
        internal lateinit var logTag2: String
        internal lateinit var errorLogTag: String
        internal lateinit var timestampHeaderName: String
        internal lateinit var firstHeaderName: String
        internal lateinit var serverDateHeaderName: String
        internal lateinit var getMethodName: String
        internal lateinit var postMethodName: String
        internal lateinit var queryJsonKey: String
        internal lateinit var firstParamKey: String
        internal lateinit var firstParamValue: String
        internal lateinit var afterPrepareValue: String
        internal lateinit var secondParamKey: String
        internal lateinit var logSeparator: String
        internal lateinit var headerSeparatorLabel: String
        internal lateinit var responseParserKey: String
        internal lateinit var exceptionParamName: String

        /**
         * Assigns every lateinit string in the companion from LogoutOnReadyListener.decryptString.
         * When flag is true, it first recurses once with false, so all assignments run twice and
         * the second pass overwrites the first.
         */
        @JvmStatic
        fun initStringConstants(flag: Boolean) {
            if(flag){
                initStringConstants(false)
            }
            responseParseErrorMessage = LogoutOnReadyListener.decryptString("")
            headerParseErrorMessage = LogoutOnReadyListener.decryptString("")
            parsingStartMessage = LogoutOnReadyListener.decryptString("")
            serverDateHeaderName = LogoutOnReadyListener.decryptString("")
            requestStartMessage = LogoutOnReadyListener.decryptString("")
            timestampParseErrorMessage = LogoutOnReadyListener.decryptString("")
            requestIdLogPrefix = LogoutOnReadyListener.decryptString("")
            responseLogPrefix = LogoutOnReadyListener.decryptString("")
            logTag2 = LogoutOnReadyListener.decryptString("")
            firstHeaderName = LogoutOnReadyListener.decryptString("")
            logSeparator = LogoutOnReadyListener.decryptString("")
            payloadLogMessage = LogoutOnReadyListener.decryptString("")
            secondParamKey = LogoutOnReadyListener.decryptString("")
            mslExceptionLogTag = LogoutOnReadyListener.decryptString("")
            firstParamValue = LogoutOnReadyListener.decryptString("")
            exceptionParamName = LogoutOnReadyListener.decryptString("")
            postMethodName = LogoutOnReadyListener.decryptString("")
            elapsedTimeLogPrefix = LogoutOnReadyListener.decryptString("")
            requestLogPrefix = LogoutOnReadyListener.decryptString("")
            tokenLogPrefix = LogoutOnReadyListener.decryptString("")
            parsedResultMessage = LogoutOnReadyListener.decryptString("")
            queryJsonKey = LogoutOnReadyListener.decryptString("")
            elapsedLogSuffix = LogoutOnReadyListener.decryptString("")
            afterPrepareValue = LogoutOnReadyListener.decryptString("")
            firstParamKey = LogoutOnReadyListener.decryptString("")
            emptyResponseMessage = LogoutOnReadyListener.decryptString("")
            timestampHeaderName = LogoutOnReadyListener.decryptString("")
            jsonErrorMessage = LogoutOnReadyListener.decryptString("")
            getMethodName = LogoutOnReadyListener.decryptString("")
            headerSeparatorLabel = LogoutOnReadyListener.decryptString("")
            requestErrorMessage = LogoutOnReadyListener.decryptString("")
            responseParserKey = LogoutOnReadyListener.decryptString("")
            credentialsLogPrefix = LogoutOnReadyListener.decryptString("")
            errorLogTag = LogoutOnReadyListener.decryptString("")
            nullResponseMessage = LogoutOnReadyListener.decryptString("")
            errorMessagePrefix = LogoutOnReadyListener.decryptString("")
        }
        /**
         * Runs when the companion is initialized, so the strings are set before any instance
         * method can read them.
         */
        init {
            initStringConstants(false)
        }
    }

    /**
     * Called from prepareHeaders between the two fixed header entries. It therefore runs inside
     * executeRequest before getGraphQlQuery is asked for the payload.
     */
    abstract fun onBeforeSend()

    /**
     * Forwarded to apiConfig.buildBody as its encryption flag; it stays off unless a subclass
     * overrides it.
     */
    open fun shouldEncrypt() = false

    /**
     * Text stored under queryJsonKey in the JSON body built by getParamsString.
     */
    abstract fun getGraphQlQuery(): String

    /**
     * Turns the response body text into the request's result. A null return makes parseResponse
     * throw ParsingException, which parseNetworkResponse turns into an error Response rather than
     * a thrown exception.
     */
    abstract fun parseBody(str: String): String?


    fun executeRequest(stringStringTreeMap: HashMap<String, String>): RawResponse {


        // Builds and sends the MSL request synchronously and returns the raw reply. The caller's
        // map receives the prepared headers and becomes the header map of RequestContext. Entries
        // the caller added beforehand are sent too, and a prepared header with the same name
        // overwrites them.
        Log.debugFormat(logTag2, requestStartMessage, javaClass.simpleName)
        // Must be non-null. The same object is cast to ApiConfig further down, so it must
        // implement that type as well.
        val volleyAgent: AgentCompanion = this.mslContext!!

        var headers : Map<String, String>? = null
        // prepareHeaders must succeed. If it throws, the error is only logged and headers stays
        // null, so the non-null assertion below throws NullPointerException.
        try {
           headers = prepareHeaders()
        } catch (th: Throwable) {
            Log.error(errorLogTag, requestErrorMessage, th)
        }


        stringStringTreeMap.putAll(headers!!)
        val paramsString = getParamsString()
        // In Volley, method 0 is GET. Every other method value is labelled with postMethodName.
        val mRequestUrl = if(this.method == 0) getMethodName else postMethodName


        // headerdata is read only by the debug logging just below.
        val headerdata = HeaderData(this.url, mRequestUrl, stringStringTreeMap, null, paramsString)


        if (com.netflix.mediaclient.Log.isDebugEnabled) {
            Log.debug(logTag2, "$requestIdLogPrefix$url")
            Log.debug(logTag2, "$requestLogPrefix$headerdata")
        }

        // Without a registry, both token and certificate stay null, which makes isAuthenticate
        // false.
        val mslUserCredentialRegistry: MSLUserCredentialRegistry? = this.credentialRegistry

        val token: String?

        val certificate: Certificate?
        if (mslUserCredentialRegistry != null) {
            token = mslUserCredentialRegistry.getUserId()
            certificate = mslUserCredentialRegistry.getCertificate()
            if (com.netflix.mediaclient.Log.isDebugEnabled) {
                com.netflix.mediaclient.Log.debug(logTag2, "$tokenLogPrefix$token")
                com.netflix.mediaclient.Log.debug(logTag2, "$credentialsLogPrefix$certificate")
            }
        } else {
            token = null
            certificate = null
        }

        val reference = this.url

        // A blank payload is rejected before encoding.
        if (StringUtils.isBlank(paramsString)) {
            throw NullPointerException()
        }
        val byteArray =
            paramsString!!.toByteArray(StandardCharsets.UTF_8)

        // Authentication is requested only when a certificate exists. A user id without a
        // certificate is still passed to buildBody, but with isAuthenticate false.
        val isAuthenticate = certificate != null
        val payloadType = this.payloadType()
        val shouldEncrypt = shouldEncrypt()

        val apiConfig = volleyAgent as ApiConfig
        // The fetcher and the URL and body builders all come from the same apiConfig. The fetcher
        // later reads the future stored on apiRequest.
        val fetcher: ResponseFetcher = MslMessageParser(apiConfig)
        val requestUrl: URL = apiConfig.buildUrl(payloadType, reference)
        val requestBody: RequestBody = apiConfig.buildBody(byteArray, token, certificate, isAuthenticate, shouldEncrypt)
        val apiRequest = ApiRequest()
        val requestContext = RequestContext(
            apiConfig.clientContext,
            apiConfig.headerCollector,
            requestUrl,
            stringStringTreeMap,
            payloadType,
            Collections.emptyList<Any>()
        )
        apiRequest.context = requestContext
        // send starts the HTTP exchange. Its future must be stored on apiRequest before fetch
        // runs, because fetch reads it from there.
        apiRequest.future = apiConfig.httpHandler.send(apiConfig.endpoint, requestBody, requestContext)


        // The finally block makes ValueUtils.disconnectAll run on apiRequest whether fetch returns
        // normally or throws.
        try {
            return fetcher.fetch(apiRequest)
        } finally {
            ValueUtils.disconnectAll(apiRequest)
        }
    }

    /**
     * Takes the request URL from the agent's context store in external form. mslStore must be a
     * VolleyRequestAgent, or the cast throws ClassCastException.
     */
    final override fun onReady() {
        setUrl((mslStore as VolleyRequestAgent).contextStore.getUrl().toExternalForm())
    }
    /**
     * Reports every MSL failure as an IOException. An MslErrorException is first given to
     * handleMslError and then wrapped. For any other MslException, the root of its cause is taken
     * via MSLVolleyRequest.rootCause. If that root is an IOException, it is rethrown unchanged;
     * otherwise the MslException itself is wrapped.
     */
    final override fun buildMslRequest(stringStringTreeMap: HashMap<String, String>): RawResponse {
        try {
            return executeRequest(stringStringTreeMap)
        } catch (e: MslErrorException) {
            handleMslError(e)
            throw IOException(e)
        } catch (e2: MslException) {
            val str = mslExceptionLogTag
            Log.error(logTag2, str, e2)
            val cause2 = if (e2.cause == null) e2 else MSLVolleyRequest.rootCause(e2.cause)
            if (cause2 is IOException) {
                throw cause2
            }
            throw IOException(e2)
        }
    }

    /**
     * Writes the first fixed entry before onBeforeSend and the second after it returns. Because
     * the second is written last, its value wins over any same-keyed entry the superclass
     * supplied.
     */
    final override fun prepareHeaders(): MutableMap<String, String> {
        val hashMap = super.prepareHeaders()
        hashMap.put(firstParamKey,firstParamValue)
        onBeforeSend()
        hashMap.put(secondParamKey,afterPrepareValue)
        return hashMap
    }

    /**
     * Used both to build the request URL and as the payload type in RequestContext.
     */
    override fun payloadType(): Any? = PayloadType.DEFAULT

    /**
     * Produces a body of the form {queryJsonKey: query}. If put throws JSONException, the error is
     * logged and the string of the still-empty object is returned instead.
     */
    override fun getParamsString(): String? {
       val query = getGraphQlQuery()
        Log.debugFormat(logTag2, payloadLogMessage, query)
        val requestPayload = JSONObject()
        try {
            requestPayload.put(queryJsonKey, query)
        } catch (e: JSONException) {

            Log.error(logTag2, jsonErrorMessage, e)
        }
        return requestPayload.toString()
    }


    @Suppress("UNCHECKED_CAST")
    final override fun parseNetworkResponse(networkResponse: NetworkResponse): Response<T>? {
        super.parseNetworkResponse(networkResponse)
        val version = networkResponse.headers
        if (version != null) {
            val timestampHeader = version[firstHeaderName]
            val serverTime = networkResponse.headers[timestampHeaderName]
            label = networkResponse.headers[serverDateHeaderName]
            if (com.netflix.mediaclient.Log.isDebugEnabled) {
                com.netflix.mediaclient.Log.debug(logTag2,"$responseLogPrefix$timestampHeader$logSeparator$serverTime$headerSeparatorLabel$label")
            }
            // The server time and timestamp headers are checked only with parseLong. A non-numeric
            // value is logged, and parsing of the body carries on.
            if (!StringUtils.isBlank(serverTime)) {
                try {
                    java.lang.Long.parseLong(serverTime)
                } catch (e: Throwable) {
                    Log.error(logTag2, timestampParseErrorMessage, e)
                }
            }
            if (!StringUtils.isBlank(timestampHeader)) {
                try {
                    java.lang.Long.parseLong(timestampHeader)
                } catch (e2: Throwable) {
                    Log.error(logTag2, headerParseErrorMessage, e2)
                    // State update that only runs once loopState has dropped below its initial value.
                    if (loopState <= 6943) {
                        while (true) {
                            val current = loopState
                            val shifted = current + 52
                            if (shifted != 92) {
                                if (shifted != 119) {
                                    continue
                                }
                                loopState = (current * 82 shr 55) % 49
                                break
                            }
                            loopState = current + current
                        }
                    }
                }
            }
        } else {
            // Missing headers are only warned about; the body is still parsed below.
            Log.warn(logTag2, nullResponseMessage)
        }
        val responseBody = networkResponse.data
        if (responseBody != null) {
            responseBody.size
        }
        val apiResponse: ApiResponse
        try {
            Log.debug(logTag2, parsingStartMessage)
            // If ApiResponse cannot be built, an error Response carrying ParseException is
            // returned and nothing is thrown.
            apiResponse = ApiResponse(responseParserKey, networkResponse.headers, networkResponse.statusCode, responseBody)
        } catch (th: Throwable) {
            Log.error(logTag2, responseParseErrorMessage, th)
            return Response<T>(ParseException(th))
        }
        val result: Any?
        try {
            // Any exception from parseResponse becomes an error Response. VolleyError instances,
            // including StatusCodeError, pass through unwrapped so callers keep the original type.
            result = parseResponse(apiResponse)
            if (com.netflix.mediaclient.Log.isDebugEnabled) {
                com.netflix.mediaclient.Log.debugFormat(logTag2, parsedResultMessage, result)
            }
        } catch (e: Exception) {
            if (e is VolleyError) {
                return Response<T>(e)
            }
            return Response<T>(VolleyError(e))
        }
        // A null result yields a ParseException Response; otherwise the result is cast to T
        // without a check.
        return if (result == null) {
            Response<T>(ParseException(emptyResponseMessage))
        } else com.netflix.android.volley.Response<T>(result as T, null)
    }


    /**
     * timestamp first holds the start time and is then replaced by the elapsed milliseconds. For
     * example, a start of 10000 and an end of 10045 leave timestamp at 45. If checking or parsing
     * throws, timestamp keeps the raw start value.
     */
    @Throws(VolleyError::class)
    fun parseResponse(apiResponse : ApiResponse): Any? {
        val parsedBody: String?
        timestamp = SystemClock.elapsedRealtime()
        try {
            checkStatusCode(apiResponse)
            parsedBody = parseBody(apiResponse.getBody())
        } catch (e: Exception) {
            // A StatusCodeError is rethrown without logging. Any other exception is logged first,
            // then rethrown as is if it is already a VolleyError, or wrapped in a new VolleyError
            // otherwise.
            val z = e is StatusCodeError
            if (!z) {
                val str = errorLogTag
                Log.logThrowable(str, e, errorMessagePrefix + e.message)
            }
            if (z) {
                throw e
            }
            if (e is VolleyError) {
                throw e
            }
            throw VolleyError(e)
        }
        this.timestamp = SystemClock.elapsedRealtime() - this.timestamp
        if (com.netflix.mediaclient.Log.isDebugEnabled) {
            com.netflix.mediaclient.Log.info(
                logTag2,
                "" + elapsedTimeLogPrefix + this.timestamp + elapsedLogSuffix + this.javaClass
            )
        }
        // The null check comes after the timing, so a null body still updates timestamp before
        // ParsingException is thrown.
        if (parsedBody == null) {
            throw ParsingException()
        }
        return parsedBody

    }


}
