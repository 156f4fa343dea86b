/*
 * Adds a factory for a LikedMemeActivity subcomponent to a Dagger map of injector factories keyed
 * by class. The framework finds that factory through LikedMemeActivity's class and uses it to
 * inject the activity's members. The subcomponent installs LikedFragmentModule, so those bindings
 * are also available while injecting this activity and anything built under it.
 */
package com.ixvovio.meme.lmao.di.modules;

import com.ixvovio.meme.lmao.di.modules.fragmentmodules.LikedFragmentModule;
import com.ixvovio.meme.lmao.ui.liked.view.activity.LikedMemeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributeLikedMemeActivity.LikedMemeActivitySubcomponent.class)
public abstract class ActivityModule_ContributeLikedMemeActivity {
  private ActivityModule_ContributeLikedMemeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(LikedMemeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LikedMemeActivitySubcomponent.Factory builder);

  @Subcomponent(modules = {LikedFragmentModule.class})
  public interface LikedMemeActivitySubcomponent extends AndroidInjector<LikedMemeActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LikedMemeActivity> {}
  }
}
