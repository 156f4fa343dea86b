/*
 * Builds Entries from the LMAODatabase and PrefUtils by delegating to RoomModule.provideEntries.
 * Both dependencies come from providers and are resolved on every get, so this factory keeps no
 * instance between calls. Whether callers share one Entries is up to the provider passed in by the
 * enclosing component.
 */
package com.ixvovio.meme.lmao.di.modules;

import com.ixvovio.meme.lmao.room.Entries;
import com.ixvovio.meme.lmao.room.LMAODatabase;
import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideEntriesFactory implements Factory<Entries> {
  private final RoomModule module;

  private final Provider<LMAODatabase> dbProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  public RoomModule_ProvideEntriesFactory(RoomModule module, Provider<LMAODatabase> dbProvider,
      Provider<PrefUtils> prefUtilsProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.prefUtilsProvider = prefUtilsProvider;
  }

  @Override
  public Entries get() {
    // The database provider is queried before PrefUtils. A failure opening or creating the
    // database stops creation before PrefUtils is requested.
    return provideEntries(module, dbProvider.get(), prefUtilsProvider.get());
  }

  public static RoomModule_ProvideEntriesFactory create(RoomModule module,
      Provider<LMAODatabase> dbProvider, Provider<PrefUtils> prefUtilsProvider) {
    return new RoomModule_ProvideEntriesFactory(module, dbProvider, prefUtilsProvider);
  }

  /**
   * Provide entries
   *
   */
  public static Entries provideEntries(RoomModule instance, LMAODatabase db, PrefUtils prefUtils) {
    // A null result from provideEntries throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideEntries(db, prefUtils));
  }
}
