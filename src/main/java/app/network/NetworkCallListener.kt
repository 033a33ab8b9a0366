package app.network

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse

interface NetworkCallListener {

    fun onResponse(originalCall: ApolloCall<*>, fileUploadResponse: ApolloResponse<*>, uuid: String?)

    fun recordError(uuid: String?, traceName: String)

    fun recordEvent(uuid: String?, traceName: String)
}
