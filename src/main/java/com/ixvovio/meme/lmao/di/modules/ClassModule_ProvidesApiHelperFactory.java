/*
 * Supplies ApiHelper by delegating to ClassModule.providesApiHelper. get keeps no cached value, so
 * every call reaches the module method again.
 */
package com.ixvovio.meme.lmao.di.modules;

import com.ixvovio.meme.lmao.remote.ApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassModule_ProvidesApiHelperFactory implements Factory<ApiHelper> {
  private final ClassModule module;

  public ClassModule_ProvidesApiHelperFactory(ClassModule module) {
    this.module = module;
  }

  @Override
  public ApiHelper get() {
    return providesApiHelper(module);
  }

  public static ClassModule_ProvidesApiHelperFactory create(ClassModule module) {
    return new ClassModule_ProvidesApiHelperFactory(module);
  }

  /**
   * Provides the {@code ApiHelper}
   *
   */
  public static ApiHelper providesApiHelper(ClassModule instance) {
    // If the module method returns null, this throws NullPointerException and the null never
    // reaches the class being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesApiHelper());
  }
}
