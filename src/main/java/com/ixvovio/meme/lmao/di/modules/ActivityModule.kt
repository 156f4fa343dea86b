/*
 * Dagger module that registers an injector for each of the seven activities through
 * ContributesAndroidInjector, so each activity gets its own subcomponent. Four of them also
 * install a fragment module, which puts that activity's fragment injectors in its per-activity
 * graph. Splash, register and profile see only the parent graph's bindings.
 */
package com.ixvovio.meme.lmao.di.modules

import com.ixvovio.meme.lmao.di.modules.fragmentmodules.FriendsFragmentModule
import com.ixvovio.meme.lmao.di.modules.fragmentmodules.HomeFragmentModule
import com.ixvovio.meme.lmao.di.modules.fragmentmodules.LikedFragmentModule
import com.ixvovio.meme.lmao.di.modules.fragmentmodules.PostMemeFragmentModule
import com.ixvovio.meme.lmao.ui.friends.view.activity.FriendsActivity
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity
import com.ixvovio.meme.lmao.ui.liked.view.activity.LikedMemeActivity
import com.ixvovio.meme.lmao.ui.postmeme.view.activity.PostMemeActivity
import com.ixvovio.meme.lmao.ui.profile.view.ProfileActivity
import com.ixvovio.meme.lmao.ui.register.view.RegisterActivity
import com.ixvovio.meme.lmao.ui.splash.view.SplashActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ActivityModule {
    @ContributesAndroidInjector
    abstract fun contributeSplashActivity(): SplashActivity

    @ContributesAndroidInjector
    abstract fun contributeRegisterActivity(): RegisterActivity

    /**
     * The Home injector's subcomponent installs HomeFragmentModule, as
     * ActivityModule_ContributeHomeActivity spells out. Dropping the module list would leave its
     * fragments without injectors.
     */
    @ContributesAndroidInjector(modules = [HomeFragmentModule::class])
    abstract fun contributeHomeActivity(): HomeActivity

    @ContributesAndroidInjector(modules = [LikedFragmentModule::class])
    abstract fun contributeLikedMemeActivity(): LikedMemeActivity

    @ContributesAndroidInjector(modules = [PostMemeFragmentModule::class])
    abstract fun contributePostMemeActivity(): PostMemeActivity

    @ContributesAndroidInjector(modules = [FriendsFragmentModule::class])
    abstract fun contributeFriendsActivity(): FriendsActivity

    @ContributesAndroidInjector
    abstract fun contributeProfileActivity(): ProfileActivity
}
