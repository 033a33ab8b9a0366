/*
 * Wraps an Apollo HttpRequest as a GraphQLMSLVolleyRequest. On construction it copies the Apollo
 * headers and reads one boolean header into cacheable, which then decides shouldEncrypt.
 * getGraphQlQuery reads the request body as UTF-8 text, and getParamsString parses that text as
 * JSON. parseBody hands the raw response to the ResponseListener as status 200 with the original
 * request headers, and onRequestError wraps failures in an IOException. deliverResponse is empty,
 * so results reach the caller through the listener.
 */
package com.netflix.nfgsdk.internal.graphql.impl.request

import app.session.ErrorStatus
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msl.volley.GraphQLMSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import http.volley.ResponseCallback
import com.netflix.android.volley.Request.Priority
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import org.json.JSONObject
import java.io.IOException

/**
 * An Apollo request that is sent as an MSL Volley request.
 */
class NetflixApolloMslVolleyRequest(
    val request: HttpRequest,
    callback: ResponseCallback?
) : GraphQLMSLVolleyRequest<String>() {
    /**
     * With a null callback, both success and failure results are dropped.
     */
    val listener: ResponseListener? = callback
    val cacheable: Boolean

    /**
     * Copying the headers at construction puts the Apollo headers into getHeaders() before the
     * request is sent.
     */
    init {
        copyHeaders()
        cacheable = hasTrueHeader(request.headers)
    }

    /**
     * Each call writes the body into a fresh buffer, so it can be called again, as getParamsString
     * does; a request without a body throws IllegalStateException.
     */
    override fun getGraphQlQuery(): String {
        val buffer = Buffer()
        val data = request.body?.writeTo(buffer)?.let { buffer.readUtf8() }
            ?: throw IllegalStateException(decodeString(""))

        Log.e(decodeString(""), decodeString("") + data)

        return data
    }

    /**
     * The status passed on is fixed at 200, and the headers are the request's, not the response's.
     */
    override fun parseBody(response: String): String {
        Log.e(decodeString(""), decodeString(""))
        listener?.onSuccess(
            200,
            request.headers, response.toResponseBody()
                .source()
        )
        return response
    }

    /**
     * When the error has no message, the text is built from a decoded prefix followed by the
     * status code.
     */
    override fun onRequestError(error: ErrorStatus) {
        listener?.onFailure(
            IOException(
                StatusCodeError(
                    error.statusCode,
                    error.message ?: decodeString("") + error.statusCode
                )
            )
        )
    }

    override fun deliverResponse(response: String) {
    }

    override fun getPriority(): Priority = Priority.NORMAL

    /**
     * The body must be a JSON object, or JSONObject throws JSONException.
     */
    override fun getParamsString(): String = JSONObject(getGraphQlQuery()).toString()

    override fun onBeforeSend() {
    }

    /**
     * Encryption follows the same header that sets cacheable.
     */
    override fun shouldEncrypt(): Boolean = cacheable

    /**
     * Copies the headers of the Apollo request into this request's headers.
     */
    fun copyHeaders() {
        // A header name that appears more than once keeps only its last value, because later
        // entries overwrite earlier ones.
        request.headers.forEach { getHeaders()[it.name] = it.value }
    }

    interface ResponseListener {
        fun onSuccess(statusCode: Int, headers: List<HttpHeader>, bodySource: BufferedSource?)

        fun onFailure(ex: IOException)
    }

    companion object {
        /**
         * Only the first matching header counts; toBoolean returns true only for "true" in any
         * case, so a missing header or any other value gives false.
         */
        fun hasTrueHeader(headers: List<HttpHeader>): Boolean {
            return headers.firstOrNull { it.name == decodeString("") }?.value.toBoolean()
        }

        @JvmField
        var decodeTable: CharArray? = null

        /**
         * Works the same way as SummaryFragmentAdapter.decodeString, but adds 42 instead of 14 at
         * each step, so the two tables differ.
         */
        fun decodeString(enc: String): String {
            val table = decodeTable ?: run {
                val newTable = CharArray(32767)
                decodeTable = newTable
                var m = 3
                for (i in newTable.indices) {
                    m = (m + (m xor i) + 42) % 63
                    newTable[i] = m.toChar()
                }
                newTable
            }
            val sb2 = StringBuilder()
            for (i in 0 until enc.length) {
                sb2.append((enc[i].code xor table[i].code).toChar())
            }
            return sb2.toString()
        }
    }
}
