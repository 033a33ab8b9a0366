package netflix.tracking.codec

interface EventChannel : Channel
