/*
 * Supplies one ApiHelper, made with its no-argument constructor, per singleton component.
 */
package com.ixvovio.meme.lmao.di.modules

import com.ixvovio.meme.lmao.remote.ApiHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ClassModule {
    @Singleton
    @Provides
    fun providesApiHelper(): ApiHelper = ApiHelper()
}
