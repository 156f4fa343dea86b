/*
 * Creates DefaultSplashRepository objects from an ApiHelper provider and an ApiService provider.
 * It has no member-injection step, so both dependencies reach the repository only through its
 * constructor.
 */
package com.ixvovio.meme.lmao.ui.splash.usecase;

import com.ixvovio.meme.lmao.remote.ApiHelper;
import com.ixvovio.meme.lmao.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultSplashRepository_Factory implements Factory<DefaultSplashRepository> {
  private final Provider<ApiHelper> helperProvider;

  private final Provider<ApiService> serviceProvider;

  public DefaultSplashRepository_Factory(Provider<ApiHelper> helperProvider,
      Provider<ApiService> serviceProvider) {
    this.helperProvider = helperProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DefaultSplashRepository get() {
    // Both providers are read on each get(), and newInstance always calls the constructor, so two
    // get() calls return two separate repository objects.
    return newInstance(helperProvider.get(), serviceProvider.get());
  }

  public static DefaultSplashRepository_Factory create(Provider<ApiHelper> helperProvider,
      Provider<ApiService> serviceProvider) {
    return new DefaultSplashRepository_Factory(helperProvider, serviceProvider);
  }

  public static DefaultSplashRepository newInstance(ApiHelper helper, ApiService service) {
    return new DefaultSplashRepository(helper, service);
  }
}
