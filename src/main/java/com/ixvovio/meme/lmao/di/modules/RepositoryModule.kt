/*
 * Maps five repository interfaces (splash, register, home, liked and profile) to their Default
 * implementations with Binds. Any class that injects an interface receives the implementation,
 * with no extra factory code. Each Default class must itself be injectable, or the graph fails to
 * build.
 */
package com.ixvovio.meme.lmao.di.modules

import com.ixvovio.meme.lmao.ui.home.usecase.DefaultHomeRepository
import com.ixvovio.meme.lmao.ui.home.usecase.HomeAPIRepository
import com.ixvovio.meme.lmao.ui.liked.usecase.DefaultLikedRepository
import com.ixvovio.meme.lmao.ui.liked.usecase.LikedAPIRepository
import com.ixvovio.meme.lmao.ui.profile.usecase.DefaultProfileRepository
import com.ixvovio.meme.lmao.ui.profile.usecase.ProfileAPIRepository
import com.ixvovio.meme.lmao.ui.register.usecase.DefaultRegisterRepository
import com.ixvovio.meme.lmao.ui.register.usecase.RegisterAPIRepository
import com.ixvovio.meme.lmao.ui.splash.usecase.DefaultSplashRepository
import com.ixvovio.meme.lmao.ui.splash.usecase.SplashAPIRepository
import dagger.Binds
import dagger.Module

/**
 * Binds each view model's repository interface to its default implementation. Friends and Liked
 * both use the liked repository.
 */
@Module
abstract class RepositoryModule {
    /**
     * Binds adds no scope of its own. The lifetime follows the Default class: without a scope
     * annotation on it, each injection gets a new instance.
     */
    @Binds
    abstract fun bindSplashRepository(repo: DefaultSplashRepository): SplashAPIRepository

    @Binds
    abstract fun bindRegisterRepository(repo: DefaultRegisterRepository): RegisterAPIRepository

    @Binds
    abstract fun bindHomeRepository(repo: DefaultHomeRepository): HomeAPIRepository

    @Binds
    abstract fun bindLikedRepository(repo: DefaultLikedRepository): LikedAPIRepository

    @Binds
    abstract fun bindProfileRepository(repo: DefaultProfileRepository): ProfileAPIRepository
}
