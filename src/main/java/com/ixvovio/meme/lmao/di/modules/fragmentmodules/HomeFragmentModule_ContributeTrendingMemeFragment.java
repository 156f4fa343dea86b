/*
 * Connects TrendingMemeFragment to class-keyed injection. The module declares a subcomponent that
 * injects TrendingMemeFragment, and its factory is contributed to the injector-factory map under
 * TrendingMemeFragment.class.
 */
package com.ixvovio.meme.lmao.di.modules.fragmentmodules;

import com.ixvovio.meme.lmao.ui.home.view.fragments.TrendingMemeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {HomeFragmentModule_ContributeTrendingMemeFragment.TrendingMemeFragmentSubcomponent.class})
public abstract class HomeFragmentModule_ContributeTrendingMemeFragment {
    private HomeFragmentModule_ContributeTrendingMemeFragment() {}

    @Subcomponent
    public interface TrendingMemeFragmentSubcomponent extends AndroidInjector<TrendingMemeFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TrendingMemeFragment> {}
    }

    // The IntoMap contribution is what a TrendingMemeFragment's injection request resolves
    // through; dropping it leaves the subcomponent unreachable.
    @Binds
    @IntoMap
    @ClassKey(TrendingMemeFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TrendingMemeFragmentSubcomponent.Factory factory);
}
