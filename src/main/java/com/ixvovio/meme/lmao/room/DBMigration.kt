/*
 * Moves the Room database schema from version 5 to 6 by adding the same three columns, totalLike,
 * hashtag and region, to each of five tables.
 */
package com.ixvovio.meme.lmao.room

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room runs this only when it opens a version 5 database at version 6.
 */
val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite adds one column per ALTER TABLE statement, and since no default is given,
        // existing rows get NULL in every new column.
        database.execSQL("ALTER TABLE `MemeEntity` ADD `totalLike` INTEGER")
        database.execSQL("ALTER TABLE `MemeEntity` ADD `hashtag` TEXT")
        database.execSQL("ALTER TABLE `MemeEntity` ADD `region` TEXT")

        database.execSQL("ALTER TABLE `LikeEntity` ADD `totalLike` INTEGER")
        database.execSQL("ALTER TABLE `LikeEntity` ADD `hashtag` TEXT")
        database.execSQL("ALTER TABLE `LikeEntity` ADD `region` TEXT")

        database.execSQL("ALTER TABLE `TrendingEntity` ADD `totalLike` INTEGER")
        database.execSQL("ALTER TABLE `TrendingEntity` ADD `hashtag` TEXT")
        database.execSQL("ALTER TABLE `TrendingEntity` ADD `region` TEXT")

        database.execSQL("ALTER TABLE `OfflineSyncLikesEntity` ADD `totalLike` INTEGER")
        database.execSQL("ALTER TABLE `OfflineSyncLikesEntity` ADD `hashtag` TEXT")
        database.execSQL("ALTER TABLE `OfflineSyncLikesEntity` ADD `region` TEXT")

        database.execSQL("ALTER TABLE `MessageEntity` ADD `totalLike` INTEGER")
        database.execSQL("ALTER TABLE `MessageEntity` ADD `hashtag` TEXT")
        database.execSQL("ALTER TABLE `MessageEntity` ADD `region` TEXT")
    }
}
