/*
 * Builds a fully wired BaseViewModel in two steps: get constructs it from the Application, then
 * reuses BaseViewModel_MembersInjector's static setters to fill the PrefUtils, Entries and
 * FirebaseUtils fields. Because the fields are set only after construction, the constructor cannot
 * rely on these three values.
 */
package com.ixvovio.meme.lmao.base;

import android.app.Application;

import com.ixvovio.meme.lmao.firebase.FirebaseUtils;
import com.ixvovio.meme.lmao.room.Entries;
import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<PrefUtils> prefProvider;

  private final Provider<Entries> entriesProvider;

  private final Provider<FirebaseUtils> firebaseRefProvider;

  public BaseViewModel_Factory(Provider<Application> appProvider,
      Provider<PrefUtils> prefProvider, Provider<Entries> entriesProvider,
      Provider<FirebaseUtils> firebaseRefProvider) {
    this.appProvider = appProvider;
    this.prefProvider = prefProvider;
    this.entriesProvider = entriesProvider;
    this.firebaseRefProvider = firebaseRefProvider;
  }

  @Override
  public BaseViewModel get() {
    // Each get call builds a new BaseViewModel, since newInstance always calls the constructor.
    BaseViewModel instance = newInstance(appProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectEntries(instance, entriesProvider.get());
    BaseViewModel_MembersInjector.injectFirebaseRef(instance, firebaseRefProvider.get());
    return instance;
  }

  public static BaseViewModel_Factory create(Provider<Application> appProvider,
      Provider<PrefUtils> prefProvider, Provider<Entries> entriesProvider,
      Provider<FirebaseUtils> firebaseRefProvider) {
    return new BaseViewModel_Factory(appProvider, prefProvider, entriesProvider, firebaseRefProvider);
  }

  /**
   * Constructs only; a caller using this directly gets an instance whose pref, entries and
   * firebaseRef are not set by this method.
   */
  public static BaseViewModel newInstance(Application app) {
    return new BaseViewModel(app);
  }
}
