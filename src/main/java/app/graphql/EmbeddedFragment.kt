package app.graphql

import com.apollographql.apollo3.api.Fragment

/**
 * Conflicting save fragment: its id, its image and its value.
 */
data class EmbeddedFragment(
    val id: String,
    val image: Image?,
    val value: Any?,
) : Fragment.Data {

    data class Image(
        val url: String?,
    )
}
