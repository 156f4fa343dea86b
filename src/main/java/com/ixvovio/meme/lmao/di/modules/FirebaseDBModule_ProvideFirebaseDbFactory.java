/*
 * Supplies a Firebase DatabaseReference by delegating to FirebaseDBModule.provideFirebaseDb. get
 * keeps no cached value, so every call reaches the module method again.
 */
package com.ixvovio.meme.lmao.di.modules;

import com.google.firebase.database.DatabaseReference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseDBModule_ProvideFirebaseDbFactory implements Factory<DatabaseReference> {
  private final FirebaseDBModule module;

  public FirebaseDBModule_ProvideFirebaseDbFactory(FirebaseDBModule module) {
    this.module = module;
  }

  @Override
  public DatabaseReference get() {
    return provideFirebaseDb(module);
  }

  public static FirebaseDBModule_ProvideFirebaseDbFactory create(FirebaseDBModule module) {
    return new FirebaseDBModule_ProvideFirebaseDbFactory(module);
  }

  /**
   * Provides firebase Database Reference
   *
   */
  public static DatabaseReference provideFirebaseDb(FirebaseDBModule instance) {
    // If the module method returns null, this throws NullPointerException and the null never
    // reaches any consumer, such as the FirebaseUtils factory.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseDb());
  }
}
