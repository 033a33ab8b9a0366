package app.graphql6

data class ConsentResult(val success: Boolean?) {
    companion object {
        internal lateinit var toStringStart: String

        init {
            initStrings()
        }

        @JvmStatic
        fun initStrings(refresh: Boolean = false) {
            if (refresh) {
                initStrings()
            }

            toStringStart = StringDecoder.decode("")
        }
    }

    override fun toString() = "${toStringStart}$success)"
}
