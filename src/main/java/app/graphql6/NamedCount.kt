package app.graphql6

// The login configuration's reCAPTCHA settings: the site key and the time (ms) to wait for the client.
data class NamedCount(
    val siteKey: String,
    val timeout: Int,
)
