/*
 * Builds an OfflineDB on each get by fetching an OfflineViewModel from the provider and passing it
 * to the OfflineDB constructor. The static newInstance builds one directly from a view model the
 * caller already holds.
 */
package com.ixvovio.meme.lmao.room.offline;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineDB_Factory implements Factory<OfflineDB> {
  private final Provider<OfflineViewModel> viewModelProvider;

  public OfflineDB_Factory(Provider<OfflineViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public OfflineDB get() {
    return newInstance(viewModelProvider.get());
  }

  public static OfflineDB_Factory create(Provider<OfflineViewModel> viewModelProvider) {
    return new OfflineDB_Factory(viewModelProvider);
  }

  public static OfflineDB newInstance(OfflineViewModel viewModel) {
    return new OfflineDB(viewModel);
  }
}
