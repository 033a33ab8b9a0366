package app.graphql6

import app.graphql.Config

data class NamedConfig(
    val __typename: String,
    val config: Config,
)
