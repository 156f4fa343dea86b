package com.ixvovio.meme.lmao.di.modules;

import com.ixvovio.meme.lmao.room.LMAODatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomModule_ProvideDatabaseFactory implements Factory<LMAODatabase> {
  private final RoomModule module;

  public RoomModule_ProvideDatabaseFactory(RoomModule module) {
    this.module = module;
  }

  @Override
  public LMAODatabase get() {
    // This factory keeps no instance, so each get() asks the module again.
    return provideDatabase(module);
  }

  public static RoomModule_ProvideDatabaseFactory create(RoomModule module) {
    return new RoomModule_ProvideDatabaseFactory(module);
  }

  /**
   * Provide database
   *
   */
  public static LMAODatabase provideDatabase(RoomModule instance) {
    // A null result from provideDatabase throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase());
  }
}
