/*
 * Supplies the Room database, an Entries wrapper over its dao and PrefUtils, and an OfflineDB
 * built around OfflineViewModel, each once per singleton component. The database opens with
 * App.appContext under BuildConfig.DB_NAME. MIGRATION_5_6 lets Room move a version 5 file to
 * version 6 instead of failing to open it.
 */
package com.ixvovio.meme.lmao.di.modules

import androidx.room.Room
import com.ixvovio.meme.lmao.BuildConfig
import com.ixvovio.meme.lmao.application.App
import com.ixvovio.meme.lmao.room.Entries
import com.ixvovio.meme.lmao.room.LMAODatabase
import com.ixvovio.meme.lmao.room.MIGRATION_5_6
import com.ixvovio.meme.lmao.room.offline.OfflineDB
import com.ixvovio.meme.lmao.room.offline.OfflineViewModel
import com.ixvovio.meme.lmao.utils.PrefUtils
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RoomModule {
    /**
     * Provide database
     */
    @Singleton
    @Provides
    fun provideDatabase(): LMAODatabase =
        Room.databaseBuilder(App.appContext, LMAODatabase::class.java, BuildConfig.DB_NAME)
            .addMigrations(MIGRATION_5_6)
            .build()

    /**
     * Provide entries
     */
    @Singleton
    @Provides
    fun provideEntries(db: LMAODatabase, prefUtils: PrefUtils): Entries = Entries(db.dao, prefUtils)

    /**
     * Provide offline functions
     */
    @Singleton
    @Provides
    fun provideOfflineFunctions(viewModel: OfflineViewModel): OfflineDB = OfflineDB(viewModel)
}
