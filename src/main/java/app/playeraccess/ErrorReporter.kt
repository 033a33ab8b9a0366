package app.playeraccess

import netflix.tracking.codec.EventLoggerImpl

/** Reports failures of the access and player calls through [eventLogger]. */
open class ErrorReporter(val eventLogger: EventLoggerImpl)
