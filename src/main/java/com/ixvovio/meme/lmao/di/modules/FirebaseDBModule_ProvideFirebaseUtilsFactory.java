/*
 * Builds FirebaseUtils from four dependencies: a database reference, a storage reference, dynamic
 * links and PrefUtils. Each dependency comes from its own provider. The first three providers can
 * be the sibling FirebaseDBModule factories, which makes this the end of the Firebase chain. Each
 * get resolves every dependency and then calls the module, with no caching here.
 */
package com.ixvovio.meme.lmao.di.modules;

import com.ixvovio.meme.lmao.firebase.FirebaseUtils;
import com.ixvovio.meme.lmao.utils.PrefUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.storage.StorageReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseDBModule_ProvideFirebaseUtilsFactory implements Factory<FirebaseUtils> {
  private final FirebaseDBModule module;

  /**
   * Providers are held instead of instances, so no dependency is created when this factory is
   * built. They are created only when get runs.
   */
  private final Provider<DatabaseReference> refProvider;

  private final Provider<StorageReference> storageRefProvider;

  private final Provider<FirebaseDynamicLinks> linkProvider;

  private final Provider<PrefUtils> prefProvider;

  public FirebaseDBModule_ProvideFirebaseUtilsFactory(FirebaseDBModule module,
      Provider<DatabaseReference> refProvider, Provider<StorageReference> storageRefProvider,
      Provider<FirebaseDynamicLinks> linkProvider, Provider<PrefUtils> prefProvider) {
    this.module = module;
    this.refProvider = refProvider;
    this.storageRefProvider = storageRefProvider;
    this.linkProvider = linkProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public FirebaseUtils get() {
    // All four providers are queried in argument order before the module method runs. An exception
    // from any of them aborts creation before FirebaseUtils is built.
    return provideFirebaseUtils(module, refProvider.get(), storageRefProvider.get(), linkProvider.get(), prefProvider.get());
  }

  public static FirebaseDBModule_ProvideFirebaseUtilsFactory create(FirebaseDBModule module,
      Provider<DatabaseReference> refProvider, Provider<StorageReference> storageRefProvider,
      Provider<FirebaseDynamicLinks> linkProvider, Provider<PrefUtils> prefProvider) {
    return new FirebaseDBModule_ProvideFirebaseUtilsFactory(module, refProvider, storageRefProvider, linkProvider, prefProvider);
  }

  /**
   * Provides Firebase Utils
   *
   */
  public static FirebaseUtils provideFirebaseUtils(FirebaseDBModule instance, DatabaseReference ref,
      StorageReference storageRef, FirebaseDynamicLinks link, PrefUtils pref) {
    // If the module method returns null, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseUtils(ref, storageRef, link, pref));
  }
}
