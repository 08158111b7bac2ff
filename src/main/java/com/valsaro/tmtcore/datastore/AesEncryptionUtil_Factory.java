/*
 * Supplies AesEncryptionUtil objects through a javax.inject Provider, pulling a Context from its
 * own provider only when get is called.
 */
package com.valsaro.tmtcore.datastore;

import android.content.Context;

import javax.inject.Provider;

public final class AesEncryptionUtil_Factory implements Provider<AesEncryptionUtil> {
  private final Provider<Context> contextProvider;

  public AesEncryptionUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AesEncryptionUtil get() {
    // No caching here: every get reads the Context provider again and builds a new instance.
    return newInstance(contextProvider.get());
  }

  public static AesEncryptionUtil_Factory create(Provider<Context> contextProvider) {
    return new AesEncryptionUtil_Factory(contextProvider);
  }

  public static AesEncryptionUtil newInstance(Context context) {
    return new AesEncryptionUtil(context);
  }
}
