/*
 * Holds the GraphQL base URL and wraps the given VolleyRequestAgent in a VolleyHttpEngine for
 * ApolloClientFactory. Its companion sets GraphQlStrings.seed and then fills two parameter names
 * from GraphQlStrings.decodeString when the class is first loaded.
 */
package app.graphql4

import api.GraphQlSource
import app.volley.VolleyRequestAgent
import http.volley.VolleyHttpEngine

class GraphQlConfig(val baseUrl: String, networkService: VolleyRequestAgent) : GraphQlSource {

    internal val httpEngine: VolleyHttpEngine = VolleyHttpEngine(networkService)

    companion object {
        var bodyParamName: String = ""
        var urlParamName: String = ""

        init {
            GraphQlStrings.seed = 5269
            initStrings(false)
        }

        fun initStrings(isCheck: Boolean) {
            if (isCheck) {
                initStrings(false)
            }
            bodyParamName = GraphQlStrings.decodeString("")
            urlParamName = GraphQlStrings.decodeString("")
        }
    }
}
