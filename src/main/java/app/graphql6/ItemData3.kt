package app.graphql6

import app.graphql.types.LocationValue
import app.graphql.types.Region

data class ItemData3(
    val ssoConfig: SsoConfig?,
    val itemList: ItemListData?,
    val location: LocationValue?,
    val region: Region?,
    val flagOne: Boolean?,
    val flagTwo: Boolean?,
    val flagThree: Boolean?,
    val flagFour: Boolean?,
)
