package app.graphql6

import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields

data class AlertContainer(
    val id: String,
    val fields: AlertFields,
)
