/*
 * Declares the HomeActivity subcomponent and enters its factory into the AndroidInjector factory
 * map under HomeActivity.class. Injecting a HomeActivity looks up that key, builds the
 * subcomponent and injects the activity.
 */
package com.ixvovio.meme.lmao.di.modules;

import com.ixvovio.meme.lmao.di.modules.fragmentmodules.HomeFragmentModule;
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeHomeActivity.HomeActivitySubcomponent.class)
public abstract class ActivityModule_ContributeHomeActivity {
  /**
   * Private and abstract, so nothing can instantiate this module; only its declarations are read.
   */
  private ActivityModule_ContributeHomeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(HomeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeActivitySubcomponent.Factory builder);

  /**
   * The home, trending and chat fragments take their injectors from HomeFragmentModule, which
   * lives in this per-activity graph.
   */
  @Subcomponent(modules = {HomeFragmentModule.class})
  public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeActivity> {}
  }
}
