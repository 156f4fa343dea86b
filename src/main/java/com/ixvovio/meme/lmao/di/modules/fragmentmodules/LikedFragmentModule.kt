/*
 * Dagger module that generates an injector subcomponent, so the liked memes fragment can be
 * field-injected.
 */
package com.ixvovio.meme.lmao.di.modules.fragmentmodules

import com.ixvovio.meme.lmao.ui.liked.view.fragment.LikedMemeFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class LikedFragmentModule {
    @ContributesAndroidInjector()
    abstract fun contributeLikedMemeFragment(): LikedMemeFragment
}
