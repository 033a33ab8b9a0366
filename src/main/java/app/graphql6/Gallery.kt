package app.graphql6

data class Gallery(
    val entries: List<GalleryAdapter>,
)
