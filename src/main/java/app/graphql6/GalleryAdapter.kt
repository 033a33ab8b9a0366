package app.graphql6

data class GalleryAdapter(
    val __typename: String,
    val pairValue: PairValue2?,
    val pairData: PairData2?,
    val keyValue: KeyValue?,
)
