/*
 * Opens one private SharedPreferences file, named after the app_name string plus "_preferences",
 * and wraps it in a singleton PrefUtils.
 */
package com.ixvovio.meme.lmao.di.modules

import android.content.Context
import android.content.SharedPreferences
import com.ixvovio.meme.lmao.R
import com.ixvovio.meme.lmao.application.App
import com.ixvovio.meme.lmao.utils.PrefUtils
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SharedPrefModule {
    // The same file App opens, so both PrefUtils see the same values.
    @Singleton
    @Provides
    fun provideSharedPreference(): SharedPreferences =
        App.appContext.getSharedPreferences(
            App.appContext.getString(R.string.app_name) + "_preferences",
            Context.MODE_PRIVATE
        )

    /**
     * Every PrefUtils injected from this graph reads and writes that one file.
     */
    @Singleton
    @Provides
    fun providePrefUtils(sharedPref: SharedPreferences): PrefUtils = PrefUtils(sharedPref)
}
