/*
 * Supplies a PrefUtils on each get call by taking a SharedPreferences from the injected provider
 * and passing it to the module's providePrefUtils method. The static helper rejects a null result,
 * so a module method that returns null fails when injection happens rather than later in use.
 */
package com.ixvovio.meme.lmao.di.modules;

import android.content.SharedPreferences;

import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPrefModule_ProvidePrefUtilsFactory implements Factory<PrefUtils> {
  private final SharedPrefModule module;

  private final Provider<SharedPreferences> sharedPrefProvider;

  public SharedPrefModule_ProvidePrefUtilsFactory(SharedPrefModule module,
      Provider<SharedPreferences> sharedPrefProvider) {
    this.module = module;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  @Override
  public PrefUtils get() {
    return providePrefUtils(module, sharedPrefProvider.get());
  }

  public static SharedPrefModule_ProvidePrefUtilsFactory create(SharedPrefModule module,
      Provider<SharedPreferences> sharedPrefProvider) {
    return new SharedPrefModule_ProvidePrefUtilsFactory(module, sharedPrefProvider);
  }

  public static PrefUtils providePrefUtils(SharedPrefModule instance,
      SharedPreferences sharedPref) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePrefUtils(sharedPref));
  }
}
