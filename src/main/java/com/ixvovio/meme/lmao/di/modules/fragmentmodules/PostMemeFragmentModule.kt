/*
 * Dagger module that generates an injector subcomponent, so the post meme fragment can be
 * field-injected.
 */
package com.ixvovio.meme.lmao.di.modules.fragmentmodules

import com.ixvovio.meme.lmao.ui.postmeme.view.fragment.PostMemeFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class PostMemeFragmentModule {
    @ContributesAndroidInjector()
    abstract fun contributePostMemeFragment(): PostMemeFragment
}
