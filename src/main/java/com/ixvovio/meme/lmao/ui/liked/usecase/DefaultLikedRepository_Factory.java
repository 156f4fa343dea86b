/*
 * Builds DefaultLikedRepository objects for Dagger. The two providers are stored at construction,
 * and on each get call an ApiHelper and an ApiService are read from them and handed to the
 * repository constructor through newInstance.
 */
package com.ixvovio.meme.lmao.ui.liked.usecase;

import com.ixvovio.meme.lmao.remote.ApiHelper;
import com.ixvovio.meme.lmao.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultLikedRepository_Factory implements Factory<DefaultLikedRepository> {
  private final Provider<ApiHelper> helperProvider;

  private final Provider<ApiService> serviceProvider;

  public DefaultLikedRepository_Factory(Provider<ApiHelper> helperProvider,
      Provider<ApiService> serviceProvider) {
    this.helperProvider = helperProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DefaultLikedRepository get() {
    // Both providers are read again on each call, so whether repositories share a helper or
    // service depends on those providers rather than on this factory.
    return newInstance(helperProvider.get(), serviceProvider.get());
  }

  public static DefaultLikedRepository_Factory create(Provider<ApiHelper> helperProvider,
      Provider<ApiService> serviceProvider) {
    return new DefaultLikedRepository_Factory(helperProvider, serviceProvider);
  }

  public static DefaultLikedRepository newInstance(ApiHelper helper, ApiService service) {
    return new DefaultLikedRepository(helper, service);
  }
}
