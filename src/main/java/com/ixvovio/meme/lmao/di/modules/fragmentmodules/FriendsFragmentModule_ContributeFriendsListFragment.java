/*
 * Declares a subcomponent for FriendsListFragment and puts its factory into the injector-factory
 * map, keyed by the FriendsListFragment class. When a FriendsListFragment asks to be injected,
 * this key selects the factory that builds its injector.
 */
package com.ixvovio.meme.lmao.di.modules.fragmentmodules;

import com.ixvovio.meme.lmao.ui.friends.view.fragments.FriendsListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {FriendsFragmentModule_ContributeFriendsListFragment.FriendsListFragmentSubcomponent.class})
public abstract class FriendsFragmentModule_ContributeFriendsListFragment {
    // The private constructor means the class is only read for its annotations and is never
    // instantiated.
    private FriendsFragmentModule_ContributeFriendsListFragment() {}

    @Subcomponent
    public interface FriendsListFragmentSubcomponent extends AndroidInjector<FriendsListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FriendsListFragment> {}
    }

    @Binds
    @IntoMap
    @ClassKey(FriendsListFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FriendsListFragmentSubcomponent.Factory factory);
}
