package app.graphql6

data class EntryValue(
    val name: String,
    val firstChild: FirstItemChild?,
    val secondChild: SecondItemChild?,
)
