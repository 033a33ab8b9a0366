package app.graphql

import com.apollographql.apollo3.api.Fragment

// Artwork fragment of the discovery rows: the image address and its key.
data class ImageFragment(
    val url: String?,
    val key: String?,
) : Fragment.Data
