/*
 * Injects the preference, Entries and FirebaseUtils fields into an already constructed
 * ProfileViewModel, delegating each field to the base view model's member injector.
 * ProfileViewModel_Factory.get() repeats these same three calls after construction, so both places
 * must change together if the base view model gains another injected field.
 */
package com.ixvovio.meme.lmao.ui.profile.viewmodel;

import com.ixvovio.meme.lmao.base.BaseViewModel_MembersInjector;
import com.ixvovio.meme.lmao.firebase.FirebaseUtils;
import com.ixvovio.meme.lmao.room.Entries;
import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileViewModel_MembersInjector implements MembersInjector<ProfileViewModel> {
  private final Provider<PrefUtils> prefProvider;

  private final Provider<Entries> entriesProvider;

  private final Provider<FirebaseUtils> firebaseRefProvider;

  public ProfileViewModel_MembersInjector(Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    this.prefProvider = prefProvider;
    this.entriesProvider = entriesProvider;
    this.firebaseRefProvider = firebaseRefProvider;
  }

  public static MembersInjector<ProfileViewModel> create(Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    return new ProfileViewModel_MembersInjector(prefProvider, entriesProvider, firebaseRefProvider);
  }

  @Override
  public void injectMembers(ProfileViewModel instance) {
    // Each injection pulls a new value from its provider, so calling injectMembers again on the
    // same instance overwrites the earlier values.
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectEntries(instance, entriesProvider.get());
    BaseViewModel_MembersInjector.injectFirebaseRef(instance, firebaseRefProvider.get());
  }
}
