/*
 * Assembles a PostMemeViewModel in two phases. First it constructs the view model with the
 * Application and the repository. Then it sets the preference, Entries and FirebaseUtils fields
 * through the base view model's member injector. get() runs both phases in that order on every
 * call, so each returned view model has all five dependencies in place. create() only stores the
 * providers, and nothing is resolved until get() runs.
 */
package com.ixvovio.meme.lmao.ui.postmeme.viewmodel;

import android.app.Application;

import com.ixvovio.meme.lmao.base.BaseViewModel_MembersInjector;
import com.ixvovio.meme.lmao.firebase.FirebaseUtils;
import com.ixvovio.meme.lmao.room.Entries;
import com.ixvovio.meme.lmao.ui.postmeme.usecase.DefaultPostMemeRepository;
import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostMemeViewModel_Factory implements Factory<PostMemeViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<DefaultPostMemeRepository> repoProvider;

  private final Provider<PrefUtils> prefProvider;

  private final Provider<Entries> entriesProvider;

  private final Provider<FirebaseUtils> firebaseRefProvider;

  public PostMemeViewModel_Factory(Provider<Application> appProvider,
      Provider<DefaultPostMemeRepository> repoProvider, Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    this.appProvider = appProvider;
    this.repoProvider = repoProvider;
    this.prefProvider = prefProvider;
    this.entriesProvider = entriesProvider;
    this.firebaseRefProvider = firebaseRefProvider;
  }

  @Override
  public PostMemeViewModel get() {
    // The three base-class fields are assigned only after the constructor returns, so code in the
    // PostMemeViewModel constructor runs before pref, entries and firebaseRef are set.
    PostMemeViewModel instance = newInstance(appProvider.get(), repoProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectEntries(instance, entriesProvider.get());
    BaseViewModel_MembersInjector.injectFirebaseRef(instance, firebaseRefProvider.get());
    return instance;
  }

  public static PostMemeViewModel_Factory create(Provider<Application> appProvider,
      Provider<DefaultPostMemeRepository> repoProvider, Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    return new PostMemeViewModel_Factory(appProvider, repoProvider, prefProvider, entriesProvider, firebaseRefProvider);
  }

  /**
   * Performs only the constructor phase: the returned object has not received the three base-class
   * fields that get() injects afterwards.
   */
  public static PostMemeViewModel newInstance(Application app, DefaultPostMemeRepository repo) {
    return new PostMemeViewModel(app, repo);
  }
}
