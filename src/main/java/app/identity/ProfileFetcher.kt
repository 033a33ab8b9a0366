/*
 * Fetches player profiles for a list of player ids with one GraphQL query and returns a map from
 * player id to ProfileResult. The fetch path hands the list of result holders to
 * mapProfileResults, which sorts each holder by its typename into a success or a per-player error.
 * Query failures become a NetflixResult error whose code and message come from the first GraphQL
 * error when one exists.
 */
package app.identity

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.games.player.profiles.ProfileResultUtils
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import app.graphql.types.ObjectSchemaType11
import app.graphql.types.ObjectSchemaType25
import app.graphql.types.ProfileNameType
import app.graphql6.MultiFragmentHolder
import app.graphql6.ObjectListValue
import app.graphql6.ProfilesQuery

class ProfileFetcher(
    val userAgent: UserAgent,
    playerIds: ArrayList<String>,
) {
    /**
     * distinct drops repeated ids and keeps first-seen order, so ["a", "b", "a"] is sent as ["a",
     * "b"].
     */
    val query = ProfilesQuery(playerIds.distinct())

    suspend fun fetchProfiles(): NetflixResult<Map<String, ProfileResult>> {
        var response: ApolloResponse<ObjectListValue>? = null
        try {
            response = userAgent.graphQLRepository.executeQuery(query)
            val list: List<MultiFragmentHolder>? = response.dataAssertNoErrors.profiles
            return mapProfileResults(list)
        } catch (e: ApolloException) {
            // -7 is kept when the failure carries no GraphQL errors, for example when the response
            // was never received.
            var errorCode = -7
            var errorMessage: String? = e.localizedMessage
            // The first GraphQL error, if any, supplies the message and may select a specific code
            response?.errors?.let { errors ->
                if (errors.isNotEmpty()) {
                    // Only the first error is read; any further errors are ignored.
                    val error = errors[0]
                    val extensions = error.extensions

                    // A matching extension value gives -2001, while any other value or missing
                    // extensions gives -7. The message is then taken from the same error.
                    errorCode = when (extensions?.get(StringTableContinuation.decryptString(""))) {
                        StringTableContinuation.decryptString("") -> -2001
                        else -> -7
                    }
                    errorMessage = error.message
                }
            }
            return NetflixResult.withError(errorCode, errorMessage)
        }
    }

    companion object {
        fun mapProfileResults(
            resultHolders: List<MultiFragmentHolder>?
        ): NetflixResult<Map<String, ProfileResult>> {
            // A null list is an error (-1), but an empty list is a success with an empty map.
            if (resultHolders == null) {
                return NetflixResult.withError(-1,StringTableContinuation.decryptString("") )
            }

            val results = mutableMapOf<String, ProfileResult>()
            // Results are keyed by player id, so a later holder for the same id replaces an
            // earlier one.
            resultHolders.forEach { holder ->
                when(holder.value) {
                    ProfileNameType.type.name -> {
                        // The typename is relied on to mean fragmentD is present. If it is null,
                        // !! throws a NullPointerException, which the ApolloException handler in
                        // fetchProfiles does not catch.
                        val fragment = holder.fragmentD!!
                        val name = fragment.playerHandleNode?.handle?.text
                        val playerId = fragment.name
                        if (name != null) {
                            val profileResultSuccess = ProfileResultUtils.profileResultSuccess(Profile(playerId, name))
                            results[playerId] = profileResultSuccess
                        } else {
                            // A profile with no handle text is stored as error -2003 under its id.
                            results[fragment.name] = ProfileResultUtils.profileResultError(-2003)
                        }
                    }
                    ObjectSchemaType25.type.name -> {
                        val fragment = holder.fragmentE!!
                        val playerId = fragment.playerId
                        results[playerId] = ProfileResultUtils.profileResultError(-2002)
                    }
                    ObjectSchemaType11.type.name -> {
                        val fragment = holder.fragmentC!!
                        // The map key for this type is read from the fragment's firstName field.
                        val playerId = fragment.firstName
                        results[playerId] = ProfileResultUtils.profileResultError(-2003)
                    }
                    else -> {
                        // Holders with an unrecognised typename are only logged and get no entry
                        // in the map.
                        Log.error(
                            StringTableContinuation.decryptString(""), StringBuilder(
                                StringTableContinuation.decryptString("")).append(holder.value).append(StringTableContinuation.decryptString("")).toString())
                    }
                }
            }

            // Returned as success whenever the list was non-null, even if every entry is an error
            // result.
            return NetflixResult.withData(results)
        }
    }
}
