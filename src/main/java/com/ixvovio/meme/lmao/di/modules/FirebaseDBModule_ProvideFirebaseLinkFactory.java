/*
 * Supplies FirebaseDynamicLinks by delegating to FirebaseDBModule.provideFirebaseLink. get keeps
 * no cached value, so every call reaches the module method again.
 */
package com.ixvovio.meme.lmao.di.modules;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseDBModule_ProvideFirebaseLinkFactory implements Factory<FirebaseDynamicLinks> {
  private final FirebaseDBModule module;

  public FirebaseDBModule_ProvideFirebaseLinkFactory(FirebaseDBModule module) {
    this.module = module;
  }

  @Override
  public FirebaseDynamicLinks get() {
    return provideFirebaseLink(module);
  }

  public static FirebaseDBModule_ProvideFirebaseLinkFactory create(FirebaseDBModule module) {
    return new FirebaseDBModule_ProvideFirebaseLinkFactory(module);
  }

  /**
   * Provides firebase Dynamic Link Reference
   *
   */
  public static FirebaseDynamicLinks provideFirebaseLink(FirebaseDBModule instance) {
    // If the module method returns null, this throws NullPointerException and the null never
    // reaches any consumer, such as the FirebaseUtils factory.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseLink());
  }
}
