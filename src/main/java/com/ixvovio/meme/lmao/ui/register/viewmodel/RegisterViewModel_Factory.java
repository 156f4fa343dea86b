/*
 * Builds RegisterViewModel objects for Dagger in two stages: the constructor takes the Application
 * and the RegisterAPIRepository, and then the base-class members for preferences, Entries and
 * FirebaseUtils are set through BaseViewModel_MembersInjector. The five providers are stored once
 * and each is asked for a value on every get(), so each call builds a new view model. Whether the
 * injected helpers are shared depends on each provider's own binding.
 */
package com.ixvovio.meme.lmao.ui.register.viewmodel;

import android.app.Application;

import com.ixvovio.meme.lmao.base.BaseViewModel_MembersInjector;
import com.ixvovio.meme.lmao.firebase.FirebaseUtils;
import com.ixvovio.meme.lmao.room.Entries;
import com.ixvovio.meme.lmao.ui.register.usecase.RegisterAPIRepository;
import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterViewModel_Factory implements Factory<RegisterViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<RegisterAPIRepository> repoProvider;

  private final Provider<PrefUtils> prefProvider;

  private final Provider<Entries> entriesProvider;

  private final Provider<FirebaseUtils> firebaseRefProvider;

  public RegisterViewModel_Factory(Provider<Application> appProvider,
      Provider<RegisterAPIRepository> repoProvider, Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    this.appProvider = appProvider;
    this.repoProvider = repoProvider;
    this.prefProvider = prefProvider;
    this.entriesProvider = entriesProvider;
    this.firebaseRefProvider = firebaseRefProvider;
  }

  @Override
  public RegisterViewModel get() {
    // The view model has to be built first because the three inject calls below act on an existing
    // object; returning the instance before them would leave its pref, entries and firebaseRef
    // unset.
    RegisterViewModel instance = newInstance(appProvider.get(), repoProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectEntries(instance, entriesProvider.get());
    BaseViewModel_MembersInjector.injectFirebaseRef(instance, firebaseRefProvider.get());
    return instance;
  }

  /**
   * The static create takes the five providers in the same order as the constructor and simply
   * passes them through.
   */
  public static RegisterViewModel_Factory create(Provider<Application> appProvider,
      Provider<RegisterAPIRepository> repoProvider, Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    return new RegisterViewModel_Factory(appProvider, repoProvider, prefProvider, entriesProvider, firebaseRefProvider);
  }

  /**
   * An instance from newInstance has only the Application and repository set; get() adds the pref,
   * entries and firebaseRef members afterwards.
   */
  public static RegisterViewModel newInstance(Application app, RegisterAPIRepository repo) {
    return new RegisterViewModel(app, repo);
  }
}
