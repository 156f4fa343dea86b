/*
 * Dagger module that generates an Android injector subcomponent for each of the three home screen
 * fragments.
 */
package com.ixvovio.meme.lmao.di.modules.fragmentmodules

import com.ixvovio.meme.lmao.ui.home.view.fragments.ChatFragment
import com.ixvovio.meme.lmao.ui.home.view.fragments.HomeFragment
import com.ixvovio.meme.lmao.ui.home.view.fragments.TrendingMemeFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class HomeFragmentModule {
    /**
     * The empty parentheses mean the generated subcomponent adds no modules of its own and only
     * sees bindings from its parent component.
     */
    @ContributesAndroidInjector()
    abstract fun contributeChatFragment(): ChatFragment

    @ContributesAndroidInjector()
    abstract fun contributeHomeFragment(): HomeFragment

    @ContributesAndroidInjector()
    abstract fun contributeTrendingMemeFragment(): TrendingMemeFragment
}
