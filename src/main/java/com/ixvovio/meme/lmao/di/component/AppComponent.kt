/*
 * Dagger component for the whole app, scoped @Singleton so bindings marked that way are shared
 * across the graph. It extends AndroidInjector<App>, so its inject method fills App's fields, and
 * it merges the listed modules. Its Builder takes the Application as a bound instance, which
 * satisfies BaseViewModel's constructor, and build() needs application() called first.
 */
package com.ixvovio.meme.lmao.di.component

import android.app.Application
import com.ixvovio.meme.lmao.application.App
import com.ixvovio.meme.lmao.di.modules.ActivityModule
import com.ixvovio.meme.lmao.di.modules.ClassModule
import com.ixvovio.meme.lmao.di.modules.FirebaseDBModule
import com.ixvovio.meme.lmao.di.modules.RepositoryModule
import com.ixvovio.meme.lmao.di.modules.RetrofitModule
import com.ixvovio.meme.lmao.di.modules.RoomModule
import com.ixvovio.meme.lmao.di.modules.SharedPrefModule
import com.ixvovio.meme.lmao.di.modules.ViewModelModule
import com.ixvovio.meme.lmao.room.Entries
import com.ixvovio.meme.lmao.room.offline.OfflineDB
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        ActivityModule::class,
        ViewModelModule::class,
        RepositoryModule::class,
        RetrofitModule::class,
        SharedPrefModule::class,
        ClassModule::class,
        FirebaseDBModule::class,
        RoomModule::class
    ]
)
interface AppComponent : AndroidInjector<App> {

    /**
     * Provision methods: code holding the component can get these objects without field injection.
     */
    fun entries(): Entries

    fun offlineFunctions(): OfflineDB

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }
}
