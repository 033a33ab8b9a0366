package netflix.tracking.codec

class EventLoggerImpl : EventChannel
