package app.crashreporting

interface Breadcrumbs {

    fun addAttribute(key: String, value: String)

    fun leaveBreadcrumb(breadcrumb: String)

    fun logHandledException(throwable: Throwable)
}
