/*
 * Builds SplashViewModel objects for Dagger. The Application and the SplashAPIRepository go
 * through the constructor, and the preference, Entries and FirebaseUtils base members are then set
 * through BaseViewModel_MembersInjector. The factory keeps five providers and asks each of them
 * again on every get().
 */
package com.ixvovio.meme.lmao.ui.splash.viewmodel;

import android.app.Application;

import com.ixvovio.meme.lmao.base.BaseViewModel_MembersInjector;
import com.ixvovio.meme.lmao.firebase.FirebaseUtils;
import com.ixvovio.meme.lmao.room.Entries;
import com.ixvovio.meme.lmao.ui.splash.usecase.SplashAPIRepository;
import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<SplashAPIRepository> repoProvider;

  private final Provider<PrefUtils> prefProvider;

  private final Provider<Entries> entriesProvider;

  private final Provider<FirebaseUtils> firebaseRefProvider;

  public SplashViewModel_Factory(Provider<Application> appProvider,
      Provider<SplashAPIRepository> repoProvider, Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    this.appProvider = appProvider;
    this.repoProvider = repoProvider;
    this.prefProvider = prefProvider;
    this.entriesProvider = entriesProvider;
    this.firebaseRefProvider = firebaseRefProvider;
  }

  @Override
  public SplashViewModel get() {
    // The inject calls need a constructed object, so the constructor runs first; the order of the
    // three injections among themselves does not change which provider feeds which member.
    SplashViewModel instance = newInstance(appProvider.get(), repoProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectEntries(instance, entriesProvider.get());
    BaseViewModel_MembersInjector.injectFirebaseRef(instance, firebaseRefProvider.get());
    return instance;
  }

  /**
   * create is a static alternative to the constructor that takes the same five providers in the
   * same order.
   */
  public static SplashViewModel_Factory create(Provider<Application> appProvider,
      Provider<SplashAPIRepository> repoProvider, Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    return new SplashViewModel_Factory(appProvider, repoProvider, prefProvider, entriesProvider, firebaseRefProvider);
  }

  /**
   * newInstance does only the constructor step, so its result lacks pref, entries and firebaseRef
   * until get() or SplashViewModel_MembersInjector supplies them.
   */
  public static SplashViewModel newInstance(Application app, SplashAPIRepository repo) {
    return new SplashViewModel(app, repo);
  }
}
