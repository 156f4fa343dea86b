/*
 * Builds ApiService from an OkHttpClient by delegating to RetrofitModule.providesApiService. This
 * is the last step of the network chain that starts with the logging interceptor. Nothing is
 * cached here, so an unscoped client provider yields a new client on each call.
 */
package com.ixvovio.meme.lmao.di.modules;

import com.ixvovio.meme.lmao.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvidesApiServiceFactory implements Factory<ApiService> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public RetrofitModule_ProvidesApiServiceFactory(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ApiService get() {
    // The client is resolved first. An exception from its provider, or from the interceptor or
    // PrefUtils behind it, aborts before the module method runs.
    return providesApiService(module, httpClientProvider.get());
  }

  public static RetrofitModule_ProvidesApiServiceFactory create(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new RetrofitModule_ProvidesApiServiceFactory(module, httpClientProvider);
  }

  /**
   * provides the api service
   *
   */
  public static ApiService providesApiService(RetrofitModule instance,
      OkHttpClient httpClient) {
    // A null result from providesApiService throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesApiService(httpClient));
  }
}
