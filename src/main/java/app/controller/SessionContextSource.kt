package app.controller

// Gives the user session the context its preferences are kept in (see AppContextHolder2).
interface SessionContextSource
