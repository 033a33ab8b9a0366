package app.state

import app.graphql3.RequestBuilder
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository

class QueryClientState {
    var graphQLRepository: GraphQLRepository? = null
    var builder: RequestBuilder? = null
}
