/*
 * Adds a factory for a PostMemeActivity subcomponent to a Dagger map of injector factories keyed
 * by class. The framework finds that factory through PostMemeActivity's class and uses it to
 * inject the activity's members. The subcomponent installs PostMemeFragmentModule, so those
 * bindings are also available while injecting this activity and anything built under it.
 */
package com.ixvovio.meme.lmao.di.modules;

import com.ixvovio.meme.lmao.di.modules.fragmentmodules.PostMemeFragmentModule;
import com.ixvovio.meme.lmao.ui.postmeme.view.activity.PostMemeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityModule_ContributePostMemeActivity.PostMemeActivitySubcomponent.class)
public abstract class ActivityModule_ContributePostMemeActivity {
  private ActivityModule_ContributePostMemeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(PostMemeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PostMemeActivitySubcomponent.Factory builder);

  @Subcomponent(modules = {PostMemeFragmentModule.class})
  public interface PostMemeActivitySubcomponent extends AndroidInjector<PostMemeActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PostMemeActivity> {}
  }
}
