package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.servicemgr.NetflixDataRequest

interface MSLRequest : NetflixDataRequest {
    fun payloadType(): Any?
}
