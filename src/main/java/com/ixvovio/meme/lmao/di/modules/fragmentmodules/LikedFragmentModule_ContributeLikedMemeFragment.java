/*
 * Registers LikedMemeFragment for injection. A subcomponent for the fragment is declared on the
 * module, and the subcomponent's factory is bound into the injector-factory map keyed by
 * LikedMemeFragment.class.
 */
package com.ixvovio.meme.lmao.di.modules.fragmentmodules;

import com.ixvovio.meme.lmao.ui.liked.view.fragment.LikedMemeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {LikedFragmentModule_ContributeLikedMemeFragment.LikedMemeFragmentSubcomponent.class})
public abstract class LikedFragmentModule_ContributeLikedMemeFragment {
    private LikedFragmentModule_ContributeLikedMemeFragment() {}

    @Subcomponent
    public interface LikedMemeFragmentSubcomponent extends AndroidInjector<LikedMemeFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LikedMemeFragment>{}
    }

    // Two contributions with the same class key in one map would clash, so each fragment gets
    // exactly one binding like this.
    @Binds
    @IntoMap
    @ClassKey(LikedMemeFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LikedMemeFragmentSubcomponent.Factory factory);
}
