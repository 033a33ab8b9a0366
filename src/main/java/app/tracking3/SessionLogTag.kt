/*
 * Supplies the log tag text from RenderSessionManager.decode, assigned in the companion's init
 * before LogTagBase receives it.
 */
package app.tracking3

import logging.LogTagBase

class SessionLogTag : LogTagBase(tag) {
    companion object {
        var tag = ""
        fun initTag(reset: Boolean = false) {
            if (reset) {
                return initTag(false)
            }
            tag = RenderSessionManager.decode("")
        }

        init {
            RenderSessionManager.seed = 2433
            // set the base tag
            initTag()
        }
    }
}
