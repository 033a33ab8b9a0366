package app.graphql

import app.graphql6.ItemHolder

/** The details of a [FourthField] as [WrapperAdapter] reads them: one optional item. */
data class DetailsAdapter2(
    val item: ItemHolder?,
)
