package app.netcache

class LoggerSession(val gamePlaySessionId: String?)
