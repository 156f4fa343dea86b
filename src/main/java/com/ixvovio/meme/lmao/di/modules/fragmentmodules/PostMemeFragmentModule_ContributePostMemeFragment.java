/*
 * Lets PostMemeFragment be injected by class lookup. The module lists a subcomponent for the
 * fragment and contributes that subcomponent's factory to the injector-factory map under
 * PostMemeFragment.class.
 */
package com.ixvovio.meme.lmao.di.modules.fragmentmodules;

import com.ixvovio.meme.lmao.ui.postmeme.view.fragment.PostMemeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {PostMemeFragmentModule_ContributePostMemeFragment.PostMemeFragmentSubcomponent.class})
public abstract class PostMemeFragmentModule_ContributePostMemeFragment {
    private PostMemeFragmentModule_ContributePostMemeFragment() {}

    @Subcomponent
    public interface PostMemeFragmentSubcomponent extends AndroidInjector<PostMemeFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PostMemeFragment> {}
    }

    // The parameter type ties the map entry to this module's own subcomponent factory.
    @Binds
    @IntoMap
    @ClassKey(PostMemeFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PostMemeFragmentSubcomponent.Factory factory);
}
