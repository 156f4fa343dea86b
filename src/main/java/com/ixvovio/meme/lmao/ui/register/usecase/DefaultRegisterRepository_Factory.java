/*
 * Builds a DefaultRegisterRepository for Dagger by taking one ApiHelper and one ApiService from
 * its providers whenever get() is called. create() only stores the providers, and newInstance() is
 * the single place where the constructor is invoked.
 */
package com.ixvovio.meme.lmao.ui.register.usecase;

import com.ixvovio.meme.lmao.remote.ApiHelper;
import com.ixvovio.meme.lmao.remote.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultRegisterRepository_Factory implements Factory<DefaultRegisterRepository> {
  private final Provider<ApiHelper> helperProvider;

  private final Provider<ApiService> serviceProvider;

  public DefaultRegisterRepository_Factory(Provider<ApiHelper> helperProvider,
      Provider<ApiService> serviceProvider) {
    this.helperProvider = helperProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DefaultRegisterRepository get() {
    // The providers are asked again on every call, so successive repositories share a helper or
    // service only if those providers are scoped to do so.
    return newInstance(helperProvider.get(), serviceProvider.get());
  }

  public static DefaultRegisterRepository_Factory create(Provider<ApiHelper> helperProvider,
      Provider<ApiService> serviceProvider) {
    return new DefaultRegisterRepository_Factory(helperProvider, serviceProvider);
  }

  public static DefaultRegisterRepository newInstance(ApiHelper helper, ApiService service) {
    return new DefaultRegisterRepository(helper, service);
  }
}
