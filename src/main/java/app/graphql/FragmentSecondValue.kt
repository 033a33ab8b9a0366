package app.graphql

// Its selection is not seen by any caller: it holds no fields.
data object FragmentSecondValue
