package com.ixvovio.meme.lmao.di.modules;

import com.ixvovio.meme.lmao.room.LMAODatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RoomModule_ProvideDaoFactory implements Factory<LMAODatabase> {
  private final RoomModule module;

  public RoomModule_ProvideDaoFactory(RoomModule module) {
    this.module = module;
  }

  @Override
  public LMAODatabase get() {
    // This factory keeps no instance, so each get() asks the module again.
    return provideDao(module);
  }

  public static RoomModule_ProvideDaoFactory create(RoomModule module) {
    return new RoomModule_ProvideDaoFactory(module);
  }

  /**
   * Provide database
   *
   */
  public static LMAODatabase provideDao(RoomModule instance) {
    // A null result from provideDao throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDao());
  }
}
