/*
 * Message-bearing Throwable, not an Exception, so catch (Exception) skips it.
 */
package app.drm

class DrmException : Throwable {
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)
}
