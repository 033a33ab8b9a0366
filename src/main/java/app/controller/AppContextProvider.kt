package app.controller

// Gives the session objects the app's context (see AppContextHolder).
interface AppContextProvider
