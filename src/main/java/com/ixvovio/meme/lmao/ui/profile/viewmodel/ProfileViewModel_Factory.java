/*
 * Assembles a ProfileViewModel in two phases. First it constructs the view model with the
 * Application and a repository typed as ProfileAPIRepository. Then it sets the preference, Entries
 * and FirebaseUtils fields through the base view model's member injector. Because the repository
 * is requested by that type, whatever object the graph binds to ProfileAPIRepository is what the
 * view model receives. get() repeats the full sequence on every call.
 */
package com.ixvovio.meme.lmao.ui.profile.viewmodel;

import android.app.Application;

import com.ixvovio.meme.lmao.base.BaseViewModel_MembersInjector;
import com.ixvovio.meme.lmao.firebase.FirebaseUtils;
import com.ixvovio.meme.lmao.room.Entries;
import com.ixvovio.meme.lmao.ui.profile.usecase.ProfileAPIRepository;
import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<ProfileAPIRepository> repoProvider;

  private final Provider<PrefUtils> prefProvider;

  private final Provider<Entries> entriesProvider;

  private final Provider<FirebaseUtils> firebaseRefProvider;

  public ProfileViewModel_Factory(Provider<Application> appProvider,
      Provider<ProfileAPIRepository> repoProvider, Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    this.appProvider = appProvider;
    this.repoProvider = repoProvider;
    this.prefProvider = prefProvider;
    this.entriesProvider = entriesProvider;
    this.firebaseRefProvider = firebaseRefProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The injector calls below run only after construction, so the ProfileViewModel constructor
    // cannot rely on pref, entries or firebaseRef being assigned yet.
    ProfileViewModel instance = newInstance(appProvider.get(), repoProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectEntries(instance, entriesProvider.get());
    BaseViewModel_MembersInjector.injectFirebaseRef(instance, firebaseRefProvider.get());
    return instance;
  }

  public static ProfileViewModel_Factory create(Provider<Application> appProvider,
      Provider<ProfileAPIRepository> repoProvider, Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    return new ProfileViewModel_Factory(appProvider, repoProvider, prefProvider, entriesProvider, firebaseRefProvider);
  }

  /**
   * Returns a view model with only its constructor arguments applied; the three base-class fields
   * still have to be injected separately.
   */
  public static ProfileViewModel newInstance(Application app, ProfileAPIRepository repo) {
    return new ProfileViewModel(app, repo);
  }
}
