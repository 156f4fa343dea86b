/*
 * Applies the preference, Entries and Firebase values to a HomeViewModel that has already been
 * built, passing each one to BaseViewModel_MembersInjector. It keeps the same three kinds of
 * provider that HomeViewModel_Factory uses after construction. The static create method simply
 * calls the constructor.
 */
package com.ixvovio.meme.lmao.ui.home.viewmodel;

import com.ixvovio.meme.lmao.base.BaseViewModel_MembersInjector;
import com.ixvovio.meme.lmao.firebase.FirebaseUtils;
import com.ixvovio.meme.lmao.room.Entries;
import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeViewModel_MembersInjector implements MembersInjector<HomeViewModel> {
  private final Provider<PrefUtils> prefProvider;

  private final Provider<Entries> entriesProvider;

  private final Provider<FirebaseUtils> firebaseRefProvider;

  public HomeViewModel_MembersInjector(Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    this.prefProvider = prefProvider;
    this.entriesProvider = entriesProvider;
    this.firebaseRefProvider = firebaseRefProvider;
  }

  public static MembersInjector<HomeViewModel> create(Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    return new HomeViewModel_MembersInjector(prefProvider, entriesProvider, firebaseRefProvider);
  }

  @Override
  public void injectMembers(HomeViewModel instance) {
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectEntries(instance, entriesProvider.get());
    BaseViewModel_MembersInjector.injectFirebaseRef(instance, firebaseRefProvider.get());
  }
}
