/*
 * Sets the PrefUtils, Entries and FirebaseUtils fields of an existing BaseViewModel, reading one
 * value from each stored Provider per injectMembers call. BaseViewModel_Factory also calls these
 * static setters after it constructs a view model, so both paths share the same field assignments.
 */
package com.ixvovio.meme.lmao.base;

import com.ixvovio.meme.lmao.firebase.FirebaseUtils;
import com.ixvovio.meme.lmao.room.Entries;
import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<PrefUtils> prefProvider;

  private final Provider<Entries> entriesProvider;

  private final Provider<FirebaseUtils> firebaseRefProvider;

  public BaseViewModel_MembersInjector(Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    this.prefProvider = prefProvider;
    this.entriesProvider = entriesProvider;
    this.firebaseRefProvider = firebaseRefProvider;
  }

  public static MembersInjector<BaseViewModel> create(Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    return new BaseViewModel_MembersInjector(prefProvider, entriesProvider, firebaseRefProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    // Fields are written in the order pref, entries, firebaseRef; if a Provider throws, the later
    // fields stay unset.
    injectPref(instance, prefProvider.get());
    injectEntries(instance, entriesProvider.get());
    injectFirebaseRef(instance, firebaseRefProvider.get());
  }

  public static void injectPref(BaseViewModel instance, PrefUtils pref) {
    instance.pref = pref;
  }

  public static void injectEntries(BaseViewModel instance, Entries entries) {
    instance.entries = entries;
  }

  public static void injectFirebaseRef(BaseViewModel instance, FirebaseUtils firebaseRef) {
    // Plain field write with no checks, so null is stored as given.
    instance.firebaseRef = firebaseRef;
  }
}
