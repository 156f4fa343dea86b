/*
 * Builds a DefaultPostMemeRepository for Dagger by taking one ApiHelper and one ApiService from
 * the stored providers on each get() call. create() only wraps the providers, and newInstance()
 * does the construction, so code that already holds both objects can call it directly.
 */
package com.ixvovio.meme.lmao.ui.postmeme.usecase;

import com.ixvovio.meme.lmao.remote.ApiHelper;
import com.ixvovio.meme.lmao.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPostMemeRepository_Factory implements Factory<DefaultPostMemeRepository> {
  private final Provider<ApiHelper> helperProvider;

  private final Provider<ApiService> serviceProvider;

  public DefaultPostMemeRepository_Factory(Provider<ApiHelper> helperProvider,
      Provider<ApiService> serviceProvider) {
    this.helperProvider = helperProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DefaultPostMemeRepository get() {
    // Both providers are asked again on every call, so whether repositories share a helper or
    // service depends on how those providers are scoped.
    return newInstance(helperProvider.get(), serviceProvider.get());
  }

  public static DefaultPostMemeRepository_Factory create(Provider<ApiHelper> helperProvider,
      Provider<ApiService> serviceProvider) {
    return new DefaultPostMemeRepository_Factory(helperProvider, serviceProvider);
  }

  public static DefaultPostMemeRepository newInstance(ApiHelper helper, ApiService service) {
    return new DefaultPostMemeRepository(helper, service);
  }
}
