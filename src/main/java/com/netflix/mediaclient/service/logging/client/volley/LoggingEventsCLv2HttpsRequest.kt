package com.netflix.mediaclient.service.logging.client.volley

/** The package's decoder state. */
internal object LoggingEventsCLv2HttpsRequest {
    var decodeKey: Int = 0
}
