/*
 * Fills the map of view model class to provider that ViewModelFactory_Factory passes into
 * ViewModelFactory, and binds ViewModelProvider.Factory to ViewModelFactory. Each IntoMap entry is
 * keyed by its ViewModelKey class, so the nine entries here each need a distinct key. A repeated
 * key fails the graph at build time.
 */
package com.ixvovio.meme.lmao.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixvovio.meme.lmao.base.BaseViewModel
import com.ixvovio.meme.lmao.di.factory.ViewModelFactory
import com.ixvovio.meme.lmao.di.factory.ViewModelKey
import com.ixvovio.meme.lmao.room.offline.OfflineViewModel
import com.ixvovio.meme.lmao.ui.friends.viewmodel.FriendsViewModel
import com.ixvovio.meme.lmao.ui.home.viewmodel.HomeViewModel
import com.ixvovio.meme.lmao.ui.liked.viewmodel.LikedViewModel
import com.ixvovio.meme.lmao.ui.postmeme.viewmodel.PostMemeViewModel
import com.ixvovio.meme.lmao.ui.profile.viewmodel.ProfileViewModel
import com.ixvovio.meme.lmao.ui.register.viewmodel.RegisterViewModel
import com.ixvovio.meme.lmao.ui.splash.viewmodel.SplashViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {
    /**
     * Injecting ViewModelProvider.Factory yields a ViewModelFactory, built by
     * ViewModelFactory_Factory from this module's map.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * The map stores Provider<ViewModel>, so each lookup calls the provider. For an unscoped view
     * model, that creates a new instance.
     */
    @Binds
    @IntoMap
    @ViewModelKey(OfflineViewModel::class)
    abstract fun bindOfflineViewModel(viewModel: OfflineViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FriendsViewModel::class)
    abstract fun bindFriendsViewModel(viewModel: FriendsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProfileViewModel::class)
    abstract fun bindProfileViewModel(viewModel: ProfileViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PostMemeViewModel::class)
    abstract fun bindPostMemeViewModel(viewModel: PostMemeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(LikedViewModel::class)
    abstract fun bindLikedViewModel(viewModel: LikedViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(HomeViewModel::class)
    abstract fun bindHomeViewModel(viewModel: HomeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RegisterViewModel::class)
    abstract fun bindRegisterViewModel(viewModel: RegisterViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    abstract fun bindSplashViewModel(viewModel: SplashViewModel): ViewModel

    /**
     * BaseViewModel gets an entry under its own class, so it can be requested the same way as the
     * screen view models.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BaseViewModel::class)
    abstract fun bindBaseViewModel(viewModel: BaseViewModel): ViewModel
}
