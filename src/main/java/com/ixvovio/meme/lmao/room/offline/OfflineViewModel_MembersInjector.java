/*
 * Fills in the PrefUtils and Entries dependencies of an existing OfflineViewModel by passing both
 * assignments to BaseOfflineViewModel_MembersInjector. These are the same two steps that
 * OfflineViewModel_Factory runs after construction.
 */
package com.ixvovio.meme.lmao.room.offline;

import com.ixvovio.meme.lmao.base.BaseOfflineViewModel_MembersInjector;
import com.ixvovio.meme.lmao.room.Entries;
import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfflineViewModel_MembersInjector implements MembersInjector<OfflineViewModel> {
  private final Provider<PrefUtils> prefProvider;

  private final Provider<Entries> entriesProvider;

  public OfflineViewModel_MembersInjector(Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider) {
    this.prefProvider = prefProvider;
    this.entriesProvider = entriesProvider;
  }

  public static MembersInjector<OfflineViewModel> create(Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider) {
    return new OfflineViewModel_MembersInjector(prefProvider, entriesProvider);
  }

  @Override
  public void injectMembers(OfflineViewModel instance) {
    // Both providers are queried on every call. The repository is not touched here, because it is
    // set only through the constructor.
    BaseOfflineViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseOfflineViewModel_MembersInjector.injectEntries(instance, entriesProvider.get());
  }
}
