package com.ixvovio.meme.lmao.room

import androidx.room.RoomDatabase

abstract class LMAODatabase : RoomDatabase(){
    /**
     * Room generates this DAO implementation for the database.
     */
    abstract val dao: RoomDao
}
