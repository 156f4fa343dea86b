/*
 * Sets the PrefUtils and Entries fields of an already constructed BaseOfflineViewModel from two
 * Providers, in that order, each time injectMembers runs. Unlike the activity and fragment
 * injectors, there is no base-class field to set first.
 */
package com.ixvovio.meme.lmao.base;

import com.ixvovio.meme.lmao.room.Entries;
import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseOfflineViewModel_MembersInjector implements MembersInjector<BaseOfflineViewModel> {
  private final Provider<PrefUtils> prefProvider;

  private final Provider<Entries> entriesProvider;

  public BaseOfflineViewModel_MembersInjector(Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider) {
    this.prefProvider = prefProvider;
    this.entriesProvider = entriesProvider;
  }

  public static MembersInjector<BaseOfflineViewModel> create(Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider) {
    return new BaseOfflineViewModel_MembersInjector(prefProvider, entriesProvider);
  }

  @Override
  public void injectMembers(BaseOfflineViewModel instance) {
    // Each Provider is asked once per call, so the instance receives whatever those Providers
    // return at that moment.
    injectPref(instance, prefProvider.get());
    injectEntries(instance, entriesProvider.get());
  }

  public static void injectPref(BaseOfflineViewModel instance, PrefUtils pref) {
    instance.pref = pref;
  }

  public static void injectEntries(BaseOfflineViewModel instance, Entries entries) {
    instance.entries = entries;
  }
}
