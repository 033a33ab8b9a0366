package app.controller

// The logging session of a test run, kept for the life of the process.
object SessionHolder {
    @JvmStatic
    var sessionId: Long? = null

    @JvmStatic
    var hasCredentials = false
}
