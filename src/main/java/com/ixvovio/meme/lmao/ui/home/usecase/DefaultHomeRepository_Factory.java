/*
 * Builds DefaultHomeRepository objects for Dagger. The constructor keeps the ApiHelper and
 * ApiService providers, and each get call reads both and passes the values to the repository
 * constructor through newInstance.
 */
package com.ixvovio.meme.lmao.ui.home.usecase;

import com.ixvovio.meme.lmao.remote.ApiHelper;
import com.ixvovio.meme.lmao.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultHomeRepository_Factory implements Factory<DefaultHomeRepository> {
  private final Provider<ApiHelper> helperProvider;

  private final Provider<ApiService> serviceProvider;

  public DefaultHomeRepository_Factory(Provider<ApiHelper> helperProvider,
      Provider<ApiService> serviceProvider) {
    this.helperProvider = helperProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DefaultHomeRepository get() {
    // Each call asks both providers again, so any sharing of the helper or service between
    // repositories comes from the providers themselves.
    return newInstance(helperProvider.get(), serviceProvider.get());
  }

  public static DefaultHomeRepository_Factory create(Provider<ApiHelper> helperProvider,
      Provider<ApiService> serviceProvider) {
    return new DefaultHomeRepository_Factory(helperProvider, serviceProvider);
  }

  public static DefaultHomeRepository newInstance(ApiHelper helper, ApiService service) {
    return new DefaultHomeRepository(helper, service);
  }
}
