package logging

/** Base of the classes and companions that only carry a log tag; without a tag the class name is used. */
open class LogTagBase @JvmOverloads constructor(tag: String? = null) {
    val logTag: String = tag ?: javaClass.simpleName
}
