package com.netflix.games.storage.blobs

import com.netflix.games.Callback

interface BlobStoreApi {

    fun writePlayerBlob(slotId: String, container: BlobContainer, callback: Callback<WritePlayerBlobResult>)

    fun resolveConflict(slotId: String, resolution: ConflictResolution, callback: Callback<Unit>)

    fun readPlayerBlob(slotId: String, callback: Callback<ReadPlayerBlobResult>)

    fun deletePlayerBlob(slotId: String, callback: Callback<DeletePlayerBlobResult>)

    fun getPlayerBlobs(callback: Callback<List<String>>)
}
