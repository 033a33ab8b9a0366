package app.game.security

/** Holds the key that a local database is opened with. */
interface KeyStorage
