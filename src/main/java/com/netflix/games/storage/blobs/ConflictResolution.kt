package com.netflix.games.storage.blobs

/** Which copy of a conflicting save slot wins. */
enum class ConflictResolution {
    KEEP_LOCAL,
    KEEP_REMOTE
}
