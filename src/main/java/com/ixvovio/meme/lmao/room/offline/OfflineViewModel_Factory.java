/*
 * Creates an OfflineViewModel in two steps. The constructor receives the repository, and then the
 * pref and entries dependencies used by the base view model are set through
 * BaseOfflineViewModel_MembersInjector.
 */
package com.ixvovio.meme.lmao.room.offline;

import com.ixvovio.meme.lmao.base.BaseOfflineViewModel_MembersInjector;
import com.ixvovio.meme.lmao.commonmapper.DefaultCommonRepository;
import com.ixvovio.meme.lmao.room.Entries;
import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineViewModel_Factory implements Factory<OfflineViewModel> {
  private final Provider<DefaultCommonRepository> repoProvider;

  private final Provider<PrefUtils> prefProvider;

  private final Provider<Entries> entriesProvider;

  public OfflineViewModel_Factory(Provider<DefaultCommonRepository> repoProvider,
      Provider<PrefUtils> prefProvider, Provider<Entries> entriesProvider) {
    this.repoProvider = repoProvider;
    this.prefProvider = prefProvider;
    this.entriesProvider = entriesProvider;
  }

  @Override
  public OfflineViewModel get() {
    // newInstance supplies only the repository. The instance is not fully set up until both inject
    // calls below have run, so it must not be returned or used before them.
    OfflineViewModel instance = newInstance(repoProvider.get());
    BaseOfflineViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    // Each get call asks every provider once, so one view model receives one repository, one
    // PrefUtils and one Entries.
    BaseOfflineViewModel_MembersInjector.injectEntries(instance, entriesProvider.get());
    return instance;
  }

  public static OfflineViewModel_Factory create(Provider<DefaultCommonRepository> repoProvider,
      Provider<PrefUtils> prefProvider, Provider<Entries> entriesProvider) {
    return new OfflineViewModel_Factory(repoProvider, prefProvider, entriesProvider);
  }

  public static OfflineViewModel newInstance(DefaultCommonRepository repo) {
    return new OfflineViewModel(repo);
  }
}
