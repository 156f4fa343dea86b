/*
 * Adds a factory for a ProfileActivity subcomponent to a Dagger map of injector factories keyed by
 * class. The framework finds that factory through ProfileActivity's class and uses it to inject
 * the activity's members. The subcomponent declares no modules of its own, so only the parent
 * component's bindings can be injected.
 */
package com.ixvovio.meme.lmao.di.modules;

import com.ixvovio.meme.lmao.ui.profile.view.ProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeProfileActivity.ProfileActivitySubcomponent.class)
public abstract class ActivityModule_ContributeProfileActivity {
  private ActivityModule_ContributeProfileActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ProfileActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ProfileActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileActivity> {}
  }
}
