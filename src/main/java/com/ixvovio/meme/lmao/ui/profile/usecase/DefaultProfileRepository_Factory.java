/*
 * Builds a DefaultProfileRepository for Dagger from an ApiHelper and an ApiService supplied by
 * providers. get() resolves both providers on each call and passes them to newInstance(). create()
 * just stores the providers for later.
 */
package com.ixvovio.meme.lmao.ui.profile.usecase;

import com.ixvovio.meme.lmao.remote.ApiHelper;
import com.ixvovio.meme.lmao.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultProfileRepository_Factory implements Factory<DefaultProfileRepository> {
  private final Provider<ApiHelper> helperProvider;

  private final Provider<ApiService> serviceProvider;

  public DefaultProfileRepository_Factory(Provider<ApiHelper> helperProvider,
      Provider<ApiService> serviceProvider) {
    this.helperProvider = helperProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DefaultProfileRepository get() {
    // No caching happens here: each get() constructs a new repository, and any sharing comes from
    // the scope of the providers or of this factory's binding.
    return newInstance(helperProvider.get(), serviceProvider.get());
  }

  public static DefaultProfileRepository_Factory create(Provider<ApiHelper> helperProvider,
      Provider<ApiService> serviceProvider) {
    return new DefaultProfileRepository_Factory(helperProvider, serviceProvider);
  }

  public static DefaultProfileRepository newInstance(ApiHelper helper, ApiService service) {
    return new DefaultProfileRepository(helper, service);
  }
}
