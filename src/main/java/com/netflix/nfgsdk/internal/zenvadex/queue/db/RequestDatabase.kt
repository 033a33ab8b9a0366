package com.netflix.nfgsdk.internal.zenvadex.queue.db

import androidx.room.RoomDatabase
import app.zenvadex.db.RequestDao

abstract class RequestDatabase : RoomDatabase() {
    abstract fun requestDao(): RequestDao
}
