/*
 * Adds a factory for a SplashActivity subcomponent to a Dagger map of injector factories keyed by
 * class. The framework finds that factory through SplashActivity's class and uses it to inject the
 * activity's members. The subcomponent declares no modules of its own, so only the parent
 * component's bindings can be injected.
 */
package com.ixvovio.meme.lmao.di.modules;

import com.ixvovio.meme.lmao.ui.splash.view.SplashActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent.class)
public abstract class ActivityModule_ContributeSplashActivity {
  private ActivityModule_ContributeSplashActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashActivity> {}
  }
}
