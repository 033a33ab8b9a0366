package app.volley

import com.netflix.mediaclient.servicemgr.NetflixDataRequest

interface NetworkService {
    fun dispatchRequest(request: NetflixDataRequest?): Boolean
}
