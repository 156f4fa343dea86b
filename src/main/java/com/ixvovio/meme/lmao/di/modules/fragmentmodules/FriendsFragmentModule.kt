/*
 * Dagger module that generates an injector subcomponent for each of the two friends fragments, so
 * each fragment can get its dependencies when it is injected.
 */
package com.ixvovio.meme.lmao.di.modules.fragmentmodules

import com.ixvovio.meme.lmao.ui.friends.view.fragments.FriendsFragment
import com.ixvovio.meme.lmao.ui.friends.view.fragments.FriendsListFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class FriendsFragmentModule {
    @ContributesAndroidInjector()
    abstract fun contributeFriendsFragment(): FriendsFragment

    @ContributesAndroidInjector()
    abstract fun contributeFriendsListFragment(): FriendsListFragment
}
