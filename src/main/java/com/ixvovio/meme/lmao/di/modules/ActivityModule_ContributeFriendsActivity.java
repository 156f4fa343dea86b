/*
 * Adds a factory for a FriendsActivity subcomponent to a Dagger map of injector factories keyed by
 * class. The framework finds that factory through FriendsActivity's class and uses it to inject
 * the activity's members. The subcomponent installs FriendsFragmentModule, so those bindings are
 * also available while injecting this activity and anything built under it.
 */
package com.ixvovio.meme.lmao.di.modules;

import com.ixvovio.meme.lmao.di.modules.fragmentmodules.FriendsFragmentModule;
import com.ixvovio.meme.lmao.ui.friends.view.activity.FriendsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeFriendsActivity.FriendsActivitySubcomponent.class)
public abstract class ActivityModule_ContributeFriendsActivity {
  private ActivityModule_ContributeFriendsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(FriendsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FriendsActivitySubcomponent.Factory builder);

  @Subcomponent(modules = {FriendsFragmentModule.class})
  public interface FriendsActivitySubcomponent extends AndroidInjector<FriendsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FriendsActivity> {}
  }
}
