package app.graphql6

import app.graphql.ExpressionNode

data class ConditionalNode(
    val typename: String,
    val expression: ExpressionNode?,
)
