package app.graphql6

data class OptionalEntry(
    val entry: EntryValue?,
)
