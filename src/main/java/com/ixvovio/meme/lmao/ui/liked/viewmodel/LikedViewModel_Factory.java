/*
 * Builds LikedViewModel objects in two stages. First the Application and a LikedAPIRepository go
 * to the constructor, and then the preference, Entries and Firebase values are handed to the
 * instance through BaseViewModel_MembersInjector. The five providers are kept from construction
 * and read again whenever get runs. The static newInstance does only the constructor stage, so its
 * result lacks the three base-class values until they are injected separately.
 */
package com.ixvovio.meme.lmao.ui.liked.viewmodel;

import android.app.Application;

import com.ixvovio.meme.lmao.base.BaseViewModel_MembersInjector;
import com.ixvovio.meme.lmao.firebase.FirebaseUtils;
import com.ixvovio.meme.lmao.room.Entries;
import com.ixvovio.meme.lmao.ui.liked.usecase.LikedAPIRepository;
import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LikedViewModel_Factory implements Factory<LikedViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<LikedAPIRepository> repoProvider;

  private final Provider<PrefUtils> prefProvider;

  private final Provider<Entries> entriesProvider;

  private final Provider<FirebaseUtils> firebaseRefProvider;

  public LikedViewModel_Factory(Provider<Application> appProvider,
      Provider<LikedAPIRepository> repoProvider, Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    this.appProvider = appProvider;
    this.repoProvider = repoProvider;
    this.prefProvider = prefProvider;
    this.entriesProvider = entriesProvider;
    this.firebaseRefProvider = firebaseRefProvider;
  }

  @Override
  public LikedViewModel get() {
    // The constructor finishes before the three injector calls below, so logic inside it cannot
    // yet rely on pref, entries or firebaseRef.
    LikedViewModel instance = newInstance(appProvider.get(), repoProvider.get());
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectEntries(instance, entriesProvider.get());
    BaseViewModel_MembersInjector.injectFirebaseRef(instance, firebaseRefProvider.get());
    return instance;
  }

  public static LikedViewModel_Factory create(Provider<Application> appProvider,
      Provider<LikedAPIRepository> repoProvider, Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    return new LikedViewModel_Factory(appProvider, repoProvider, prefProvider, entriesProvider, firebaseRefProvider);
  }

  /**
   * Accepts just the two constructor arguments, and the remaining values must be applied
   * afterwards, for example by LikedViewModel_MembersInjector.
   */
  public static LikedViewModel newInstance(Application app, LikedAPIRepository repo) {
    return new LikedViewModel(app, repo);
  }
}
