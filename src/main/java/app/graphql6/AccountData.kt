package app.graphql6

import app.graphql.PaFragment

data class AccountData(
    val id: String,
    val fragment: PaFragment,
)
