package app.model

import com.netflix.mediaclient.android.app.Status

/** What the session mutation answered: its status and, when it carried them, its text, label, error, action and duration. */
data class GraphQLResult internal constructor(
    val status: Status,
    val text: String?,
    val label: String?,
    val error: ErrorInfo?,
    internal val action: ActionInfo?,
    val duration: Double?,
)
