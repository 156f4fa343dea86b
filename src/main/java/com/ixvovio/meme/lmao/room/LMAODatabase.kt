/*
 * Declares the Room database holding the six entity tables at schema version 6 and exposes the
 * RoomDao that Entries wraps.
 */
package com.ixvovio.meme.lmao.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ixvovio.meme.lmao.room.entity.LikeEntity
import com.ixvovio.meme.lmao.room.entity.MemeEntity
import com.ixvovio.meme.lmao.room.entity.MessageEntity
import com.ixvovio.meme.lmao.room.entity.OfflineSyncLikesEntity
import com.ixvovio.meme.lmao.room.entity.TrendingEntity
import com.ixvovio.meme.lmao.room.entity.UserEntity

@Database(
    entities = [MemeEntity::class, MessageEntity::class, UserEntity::class, LikeEntity::class,
        OfflineSyncLikesEntity::class, TrendingEntity::class],
    version = 6,
    exportSchema = false
)
/**
 * Room generates the implementation of this abstract class and its dao property.
 */
abstract class LMAODatabase : RoomDatabase(){
    abstract val dao: RoomDao
}
