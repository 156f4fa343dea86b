/*
 * Makes HomeFragment injectable by class. The module names its subcomponent, and the abstract
 * binding method places that subcomponent's factory into the injector-factory map with
 * HomeFragment.class as the key.
 */
package com.ixvovio.meme.lmao.di.modules.fragmentmodules;

import com.ixvovio.meme.lmao.ui.home.view.fragments.HomeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {HomeFragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent.class})
public abstract class HomeFragmentModule_ContributeHomeFragment {
    private HomeFragmentModule_ContributeHomeFragment() {}

    @Subcomponent
    public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HomeFragment> {}
    }

    // @Binds maps the concrete factory type to the wildcard factory type that the map stores.
    @Binds
    @IntoMap
    @ClassKey(HomeFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HomeFragmentSubcomponent.Factory factory);
}
