package app.account

data class AccountData(
    val values: List<*>?,
    val id: String?
)
