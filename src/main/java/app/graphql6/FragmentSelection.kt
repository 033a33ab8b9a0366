package app.graphql6

import app.graphql.types.Category

data class FragmentSelection(
    val category: Category,
    val owner: OwnerData?,
)
