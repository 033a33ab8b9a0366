package app.graphql6

import app.graphql.GameSummary

data class DefaultGamesSdkPage(
    val id: String,
    val data: GameSummary,
)
