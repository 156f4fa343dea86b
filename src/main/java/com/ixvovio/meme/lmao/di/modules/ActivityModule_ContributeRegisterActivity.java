/*
 * Adds a factory for a RegisterActivity subcomponent to a Dagger map of injector factories keyed
 * by class. The framework finds that factory through RegisterActivity's class and uses it to
 * inject the activity's members. The subcomponent declares no modules of its own, so only the
 * parent component's bindings can be injected.
 */
package com.ixvovio.meme.lmao.di.modules;

import com.ixvovio.meme.lmao.ui.register.view.RegisterActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeRegisterActivity.RegisterActivitySubcomponent.class)
public abstract class ActivityModule_ContributeRegisterActivity {
  private ActivityModule_ContributeRegisterActivity() {}

  @Binds
  @IntoMap
  @ClassKey(RegisterActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RegisterActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface RegisterActivitySubcomponent extends AndroidInjector<RegisterActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RegisterActivity> {}
  }
}
