package app.graphql

import com.apollographql.apollo3.api.Fragment

/**
 * Save snapshot fragment: its profile data, its version and its progress data.
 */
data class PaFragment(
    val profileData: String?,
    val version: StringValue?,
    val progressData: Any?,
) : Fragment.Data
