/*
 * Registers an injector for FriendsFragment. The module declares a subcomponent, and the
 * subcomponent's factory is bound into the map of injector factories under the FriendsFragment
 * class key, so a lookup by that class returns the factory that injects the fragment.
 */
package com.ixvovio.meme.lmao.di.modules.fragmentmodules;

import com.ixvovio.meme.lmao.ui.friends.view.fragments.FriendsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {FriendsFragmentModule_ContributeFriendsFragment.FriendsFragmentSubcomponent.class})
public abstract class FriendsFragmentModule_ContributeFriendsFragment {
    private FriendsFragmentModule_ContributeFriendsFragment() {}

    @Subcomponent
    public interface FriendsFragmentSubcomponent extends AndroidInjector<FriendsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FriendsFragment> {}
    }

    // Without this map entry, injecting a FriendsFragment finds no factory for its class.
    @Binds
    @IntoMap
    @ClassKey(FriendsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FriendsFragmentSubcomponent.Factory factory);
}
