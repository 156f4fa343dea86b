/*
 * Fills the preference, Entries and FirebaseUtils fields of an existing PostMemeViewModel by
 * handing each one to the base view model's member injector. This covers instances that were not
 * built by PostMemeViewModel_Factory. The same three injector calls also appear in that factory's
 * get(), so a new base-class dependency has to be added in both places.
 */
package com.ixvovio.meme.lmao.ui.postmeme.viewmodel;

import com.ixvovio.meme.lmao.base.BaseViewModel_MembersInjector;
import com.ixvovio.meme.lmao.firebase.FirebaseUtils;
import com.ixvovio.meme.lmao.room.Entries;
import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostMemeViewModel_MembersInjector implements MembersInjector<PostMemeViewModel> {
  private final Provider<PrefUtils> prefProvider;

  private final Provider<Entries> entriesProvider;

  private final Provider<FirebaseUtils> firebaseRefProvider;

  public PostMemeViewModel_MembersInjector(Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    this.prefProvider = prefProvider;
    this.entriesProvider = entriesProvider;
    this.firebaseRefProvider = firebaseRefProvider;
  }

  public static MembersInjector<PostMemeViewModel> create(Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    return new PostMemeViewModel_MembersInjector(prefProvider, entriesProvider, firebaseRefProvider);
  }

  @Override
  public void injectMembers(PostMemeViewModel instance) {
    // Each provider is asked for a value on every call, so injecting the same instance twice
    // replaces its fields with whatever the providers return at that moment.
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectEntries(instance, entriesProvider.get());
    BaseViewModel_MembersInjector.injectFirebaseRef(instance, firebaseRefProvider.get());
  }
}
