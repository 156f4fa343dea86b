package com.ixvovio.meme.lmao.commonmapper;

import dagger.internal.Factory;

/**
 * Has no dependencies, so one shared factory instance builds a new DefaultCommonRepository on
 * every get().
 */
public final class DefaultCommonRepository_Factory implements Factory<DefaultCommonRepository> {
  @Override
  public DefaultCommonRepository get() {
    return newInstance();
  }

  public static DefaultCommonRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultCommonRepository newInstance() {
    return new DefaultCommonRepository();
  }

  private static final class InstanceHolder {
    private static final DefaultCommonRepository_Factory INSTANCE = new DefaultCommonRepository_Factory();
  }
}
