package netflix.tracking.codec

interface Channel
