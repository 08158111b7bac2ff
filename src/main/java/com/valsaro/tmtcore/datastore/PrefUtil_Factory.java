/*
 * Supplies PrefUtil objects through a javax.inject Provider from four dependencies: an AES helper,
 * a Context, an RSA helper and build info. The constructor keeps them as providers, and get
 * resolves all four at once and passes them in the PrefUtil constructor's order, which puts the
 * AES helper before the Context.
 */
package com.valsaro.tmtcore.datastore;

import android.content.Context;

import javax.inject.Provider;

import com.valsaro.tmtcore.util.AppBuildInfo;

public final class PrefUtil_Factory implements Provider<PrefUtil> {
  private final Provider<AesEncryptionUtil> aesEncryptionUtilProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RsaEncryptionUtil> rsaEncryptionUtilProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  public PrefUtil_Factory(Provider<AesEncryptionUtil> aesEncryptionUtilProvider,
      Provider<Context> contextProvider, Provider<RsaEncryptionUtil> rsaEncryptionUtilProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    this.aesEncryptionUtilProvider = aesEncryptionUtilProvider;
    this.contextProvider = contextProvider;
    this.rsaEncryptionUtilProvider = rsaEncryptionUtilProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
  }

  @Override
  public PrefUtil get() {
    // Providers are queried left to right: AES, then Context, then RSA, then build info. If the
    // RSA provider is an RsaEncryptionUtil_Factory, every call here yields a new
    // RsaEncryptionUtil.
    return newInstance(aesEncryptionUtilProvider.get(), contextProvider.get(), rsaEncryptionUtilProvider.get(), appBuildInfoProvider.get());
  }

  public static PrefUtil_Factory create(Provider<AesEncryptionUtil> aesEncryptionUtilProvider,
      Provider<Context> contextProvider, Provider<RsaEncryptionUtil> rsaEncryptionUtilProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    return new PrefUtil_Factory(aesEncryptionUtilProvider, contextProvider, rsaEncryptionUtilProvider, appBuildInfoProvider);
  }

  public static PrefUtil newInstance(AesEncryptionUtil aesEncryptionUtil, Context context,
      RsaEncryptionUtil rsaEncryptionUtil, AppBuildInfo appBuildInfo) {
    return new PrefUtil(aesEncryptionUtil, context, rsaEncryptionUtil, appBuildInfo);
  }
}
