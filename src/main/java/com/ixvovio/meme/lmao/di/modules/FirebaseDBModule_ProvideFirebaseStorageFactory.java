/*
 * Supplies a Firebase StorageReference by delegating to FirebaseDBModule.provideFirebaseStorage.
 * get keeps no cached value, so every call reaches the module method again.
 */
package com.ixvovio.meme.lmao.di.modules;

import com.google.firebase.storage.StorageReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseDBModule_ProvideFirebaseStorageFactory implements Factory<StorageReference> {
  private final FirebaseDBModule module;

  public FirebaseDBModule_ProvideFirebaseStorageFactory(FirebaseDBModule module) {
    this.module = module;
  }

  @Override
  public StorageReference get() {
    return provideFirebaseStorage(module);
  }

  public static FirebaseDBModule_ProvideFirebaseStorageFactory create(FirebaseDBModule module) {
    return new FirebaseDBModule_ProvideFirebaseStorageFactory(module);
  }

  /**
   * Provides firebase Storage Reference
   *
   */
  public static StorageReference provideFirebaseStorage(FirebaseDBModule instance) {
    // If the module method returns null, this throws NullPointerException and the null never
    // reaches any consumer, such as the FirebaseUtils factory.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseStorage());
  }
}
