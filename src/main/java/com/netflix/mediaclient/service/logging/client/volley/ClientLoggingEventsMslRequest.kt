package com.netflix.mediaclient.service.logging.client.volley

import app.auth.ValueUtils
import app.crypto.Certificate
import app.listener.ApiConfig
import app.listener.ApiRequest
import app.http.RequestBody
import app.net.MslMessageParser
import app.net.RawResponse
import app.net.RequestContext
import app.net.ResponseFetcher
import app.request.EntryListener
import app.session.ErrorStatus
import payload.PayloadType
import java.net.URL
import java.util.Collections

/**
 * Sends one stored client-logging envelope through the message layer and tells the
 * listener, with the envelope's file name, how the upload ended.
 */
class ClientLoggingEventsMslRequest(
    private val fileName: String?,
    private val payload: String,
    private val customData: Map<String, String>?,
    private val listener: EntryListener?
) : ClientLoggingMslRequest<String>() {

    // The custom data of the send travels as request headers.
    override fun prepareRequest() {
        if (customData != null) {
            getHeaders().putAll(customData)
        }
    }

    override fun getParamsString(): String? = payload

    override fun payloadType(): Any? = PayloadType.DEFAULT

    override fun sendRequest(
        body: ByteArray,
        headers: Map<String, String>?,
        userId: String?,
        userIdToken: Certificate?
    ): RawResponse? {
        val requestHeaders = HashMap<String, String>()
        if (headers != null) {
            requestHeaders.putAll(headers)
        }
        requestHeaders.putAll(prepareHeaders())

        val apiConfig = mslContext as ApiConfig
        val fetcher: ResponseFetcher = MslMessageParser(apiConfig)
        val payloadType = payloadType()
        val requestUrl: URL = apiConfig.buildUrl(payloadType, url)
        val requestBody: RequestBody =
            apiConfig.buildBody(body, userId, userIdToken, userIdToken != null, false)
        val apiRequest = ApiRequest()
        val requestContext = RequestContext(
            apiConfig.clientContext,
            apiConfig.headerCollector,
            requestUrl,
            requestHeaders,
            payloadType,
            Collections.emptyList<Any>()
        )
        apiRequest.context = requestContext
        apiRequest.future = apiConfig.httpHandler.send(apiConfig.endpoint, requestBody, requestContext)
        try {
            return fetcher.fetch(apiRequest)
        } finally {
            ValueUtils.disconnectAll(apiRequest)
        }
    }

    // The answer to an upload carries nothing the client keeps.
    override fun processBody(body: ByteArray) {
    }

    // Delivered: the stored envelope is dropped (EntryRemover.onRetry removes the file).
    override fun deliverResponse(response: String) {
        listener?.onRetry(fileName)
    }

    // Failed: the envelope stays stored and only leaves the pending list, to be sent again later.
    override fun onRequestError(requestError: ErrorStatus) {
        listener?.onComplete(fileName)
    }
}
