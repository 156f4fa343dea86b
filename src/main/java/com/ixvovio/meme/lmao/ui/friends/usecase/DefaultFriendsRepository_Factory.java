/*
 * Builds DefaultFriendsRepository objects for Dagger. The constructor stores the two providers,
 * and each get call takes an ApiHelper and an ApiService from them and passes both to the
 * repository constructor through newInstance.
 */
package com.ixvovio.meme.lmao.ui.friends.usecase;

import com.ixvovio.meme.lmao.remote.ApiHelper;
import com.ixvovio.meme.lmao.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultFriendsRepository_Factory implements Factory<DefaultFriendsRepository> {
  private final Provider<ApiHelper> helperProvider;

  private final Provider<ApiService> serviceProvider;

  public DefaultFriendsRepository_Factory(Provider<ApiHelper> helperProvider,
      Provider<ApiService> serviceProvider) {
    this.helperProvider = helperProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DefaultFriendsRepository get() {
    // Both providers are asked again on every call, so whether two repositories share a helper or
    // service is decided by those providers, not by this factory.
    return newInstance(helperProvider.get(), serviceProvider.get());
  }

  public static DefaultFriendsRepository_Factory create(Provider<ApiHelper> helperProvider,
      Provider<ApiService> serviceProvider) {
    return new DefaultFriendsRepository_Factory(helperProvider, serviceProvider);
  }

  public static DefaultFriendsRepository newInstance(ApiHelper helper, ApiService service) {
    return new DefaultFriendsRepository(helper, service);
  }
}
