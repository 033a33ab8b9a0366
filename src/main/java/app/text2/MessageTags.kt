package app.text2

/** Access to the named-argument formatter from Kotlin callers. */
object MessageTags {
    val formatter: MessageFormatterCompanion
        get() = MessageFormatter.Companion
}
