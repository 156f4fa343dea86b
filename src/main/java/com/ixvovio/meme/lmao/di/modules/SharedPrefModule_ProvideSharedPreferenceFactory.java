/*
 * Gives out the SharedPreferences built by the stored SharedPrefModule, calling the module's
 * provideSharedPreference on every get with no caching of its own.
 */
package com.ixvovio.meme.lmao.di.modules;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPrefModule_ProvideSharedPreferenceFactory implements Factory<SharedPreferences> {
  private final SharedPrefModule module;

  public SharedPrefModule_ProvideSharedPreferenceFactory(SharedPrefModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreference(module);
  }

  public static SharedPrefModule_ProvideSharedPreferenceFactory create(SharedPrefModule module) {
    return new SharedPrefModule_ProvideSharedPreferenceFactory(module);
  }

  public static SharedPreferences provideSharedPreference(SharedPrefModule instance) {
    // A null from the module method becomes a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreference());
  }
}
