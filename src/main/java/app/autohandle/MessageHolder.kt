package app.autohandle

import netflix.tracking.codec.EventLoggerImpl

/** Holds the event logger a profile reports through. */
class MessageHolder(val eventLogger: EventLoggerImpl)
