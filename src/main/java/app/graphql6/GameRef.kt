package app.graphql6

import app.graphql.FifthField
import app.graphql.FourthField
import app.graphql.GameIdentity
import app.graphql.ItemFragment
import app.graphql.SingleRefData
import app.graphql.StringIntIntValue

data class GameRef(
    val name: String,
    val item: ItemFragment,
    val identity: GameIdentity,
    val third: StringIntIntValue,
    val fourth: FourthField,
    val fifth: FifthField,
    val ref: SingleRefData,
)
