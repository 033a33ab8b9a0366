package app.volley

// The agent whose queue carries the message-layer requests (VolleyRequestAgent).
interface EnvelopeBuffer
