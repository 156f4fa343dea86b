/*
 * Builds OfflineDB from an OfflineViewModel by delegating to RoomModule.provideOfflineFunctions.
 * The view model comes from a provider and is resolved on every get, and nothing is cached here.
 * Whether callers share one OfflineDB is up to the provider passed in by the enclosing component.
 */
package com.ixvovio.meme.lmao.di.modules;

import com.ixvovio.meme.lmao.room.offline.OfflineDB;
import com.ixvovio.meme.lmao.room.offline.OfflineViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideOfflineFunctionsFactory implements Factory<OfflineDB> {
  private final RoomModule module;

  private final Provider<OfflineViewModel> viewModelProvider;

  public RoomModule_ProvideOfflineFunctionsFactory(RoomModule module,
      Provider<OfflineViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public OfflineDB get() {
    // The view model is resolved before the module method runs, so a failure in its provider stops
    // creation.
    return provideOfflineFunctions(module, viewModelProvider.get());
  }

  public static RoomModule_ProvideOfflineFunctionsFactory create(RoomModule module,
      Provider<OfflineViewModel> viewModelProvider) {
    return new RoomModule_ProvideOfflineFunctionsFactory(module, viewModelProvider);
  }

  /**
   * Provide offline functions
   *
   */
  public static OfflineDB provideOfflineFunctions(RoomModule instance, OfflineViewModel viewModel) {
    // If the module method returns null, this throws NullPointerException and the null never
    // reaches the class being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideOfflineFunctions(viewModel));
  }
}
