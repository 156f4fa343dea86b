/*
 * Supplies the OkHttp logging interceptor by delegating to
 * RetrofitModule.provideLoggingInterceptor. The OkHttpClient factory consumes it. get keeps no
 * cached value, so every call reaches the module method again.
 */
package com.ixvovio.meme.lmao.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RetrofitModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final RetrofitModule module;

  public RetrofitModule_ProvideLoggingInterceptorFactory(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static RetrofitModule_ProvideLoggingInterceptorFactory create(RetrofitModule module) {
    return new RetrofitModule_ProvideLoggingInterceptorFactory(module);
  }

  /**
   * Provide logging interceptor
   *
   */
  public static HttpLoggingInterceptor provideLoggingInterceptor(RetrofitModule instance) {
    // If the module method returns null, this throws NullPointerException and the client is never
    // built with a missing interceptor.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
