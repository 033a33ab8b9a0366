/*
 * Declares a logging sink with five levels, each taking a tag plus a message. Implementers supply
 * only the lambda overloads; each String overload defaults to wrapping its text in a lambda and
 * forwarding it.
 */
package com.netflix.games.util

public interface Logger {

    public fun debug(tag: String, message: () -> String)

    public fun debug(tag: String, message: String): Unit = debug(tag) { message }

    public fun error(tag: String, message: () -> String)

    public fun error(tag: String, message: String): Unit = error(tag) { message }

    public fun info(tag: String, message: () -> String)

    public fun info(tag: String, message: String): Unit = info(tag) { message }

    public fun verbose(tag: String, message: () -> String)

    public fun verbose(tag: String, message: String): Unit = verbose(tag) { message }

    public fun warning(tag: String, message: () -> String)

    public fun warning(tag: String, message: String): Unit = warning(tag) { message }

}
