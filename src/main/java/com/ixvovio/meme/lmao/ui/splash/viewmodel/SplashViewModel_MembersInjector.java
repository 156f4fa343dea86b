/*
 * Sets the PrefUtils, Entries and FirebaseUtils members on a SplashViewModel that was constructed
 * elsewhere. It mirrors the injection half of SplashViewModel_Factory.get(), skips construction,
 * and draws a value from each provider on every injectMembers call.
 */
package com.ixvovio.meme.lmao.ui.splash.viewmodel;

import com.ixvovio.meme.lmao.base.BaseViewModel_MembersInjector;
import com.ixvovio.meme.lmao.firebase.FirebaseUtils;
import com.ixvovio.meme.lmao.room.Entries;
import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashViewModel_MembersInjector implements MembersInjector<SplashViewModel> {
  private final Provider<PrefUtils> prefProvider;

  private final Provider<Entries> entriesProvider;

  private final Provider<FirebaseUtils> firebaseRefProvider;

  public SplashViewModel_MembersInjector(Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    this.prefProvider = prefProvider;
    this.entriesProvider = entriesProvider;
    this.firebaseRefProvider = firebaseRefProvider;
  }

  public static MembersInjector<SplashViewModel> create(Provider<PrefUtils> prefProvider,
      Provider<Entries> entriesProvider, Provider<FirebaseUtils> firebaseRefProvider) {
    return new SplashViewModel_MembersInjector(prefProvider, entriesProvider, firebaseRefProvider);
  }

  @Override
  public void injectMembers(SplashViewModel instance) {
    // Each call queries the providers anew, so repeating injection on one view model overwrites
    // the three references with the providers' current values.
    BaseViewModel_MembersInjector.injectPref(instance, prefProvider.get());
    BaseViewModel_MembersInjector.injectEntries(instance, entriesProvider.get());
    BaseViewModel_MembersInjector.injectFirebaseRef(instance, firebaseRefProvider.get());
  }
}
