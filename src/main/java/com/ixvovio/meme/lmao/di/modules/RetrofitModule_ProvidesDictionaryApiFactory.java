package com.ixvovio.meme.lmao.di.modules;

import com.ixvovio.meme.lmao.remote.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvidesDictionaryApiFactory implements Factory<ApiService> {
  private final RetrofitModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public RetrofitModule_ProvidesDictionaryApiFactory(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ApiService get() {
    // The HTTP client is resolved on every call, so the api service is built with whatever client
    // that provider returns at that moment.
    return providesDictionaryApi(module, httpClientProvider.get());
  }

  public static RetrofitModule_ProvidesDictionaryApiFactory create(RetrofitModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new RetrofitModule_ProvidesDictionaryApiFactory(module, httpClientProvider);
  }

  /**
   * provides the api service
   *
   */
  public static ApiService providesDictionaryApi(RetrofitModule instance,
      OkHttpClient httpClient) {
    // A null result from providesDictionaryApi throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesDictionaryApi(httpClient));
  }
}
