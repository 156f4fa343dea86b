/*
 * Builds the OkHttpClient from a logging interceptor and PrefUtils, each taken from its own
 * provider. This sits in the middle of the network chain: the interceptor factory feeds it, and
 * its client can feed the ApiService factory. Both dependencies are resolved on every get, and
 * nothing is cached here.
 */
package com.ixvovio.meme.lmao.di.modules;

import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class RetrofitModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RetrofitModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<PrefUtils> prefProvider;

  public RetrofitModule_ProvideOkHttpClientFactory(RetrofitModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<PrefUtils> prefProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is resolved before PrefUtils. A failure in either provider stops client
    // creation before the module method is called.
    return provideOkHttpClient(module, loggingInterceptorProvider.get(), prefProvider.get());
  }

  public static RetrofitModule_ProvideOkHttpClientFactory create(RetrofitModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<PrefUtils> prefProvider) {
    return new RetrofitModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider, prefProvider);
  }

  /**
   * provides the okhttp client
   *
   */
  public static OkHttpClient provideOkHttpClient(RetrofitModule instance,
      HttpLoggingInterceptor loggingInterceptor, PrefUtils pref) {
    // If the module method returns null, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(loggingInterceptor, pref));
  }
}
