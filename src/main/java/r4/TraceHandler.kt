package r4

// Handed to each tracker with its trace configuration.
interface TraceHandler
