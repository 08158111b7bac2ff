/*
 * Supplies RsaEncryptionUtil objects through a javax.inject Provider; since nothing is injected,
 * one shared factory serves every caller of create.
 */
package com.valsaro.tmtcore.datastore;

import javax.inject.Provider;

public final class RsaEncryptionUtil_Factory implements Provider<RsaEncryptionUtil> {
  @Override
  public RsaEncryptionUtil get() {
    return newInstance();
  }

  public static RsaEncryptionUtil_Factory create() {
    return InstanceHolder.instance();
  }

  public static RsaEncryptionUtil newInstance() {
    return new RsaEncryptionUtil();
  }

  /**
   * The JVM initializes this nested class on first access, creating INSTANCE lazily and once.
   */
  public static final class InstanceHolder {
    private static final RsaEncryptionUtil_Factory INSTANCE = new RsaEncryptionUtil_Factory();

    public static RsaEncryptionUtil_Factory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
