package com.netflix.nfgsdk.internal.zenvadex.db

import androidx.room.RoomDatabase
import app.alrenex.DatabaseHolder

abstract class ZenvaDexDatabase : RoomDatabase() {
    abstract fun slotDao(): DatabaseHolder
}
