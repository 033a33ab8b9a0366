package app.graphql

// Game reference of a discovery page (GameSummary.gameRef, GameRef.Data): its type name and the name fragment read from it.
data class FragmentBAdapter2(
    val __typename: String,
    val nameData: NameData,
)
