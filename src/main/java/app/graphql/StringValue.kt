package app.graphql

data class StringValue(
    val value: String,
) {
    override fun toString(): String = "$prefixText$value)"

    companion object {
        val prefixText: String = ResponseDataAdapter.decryptString("")
    }
}
