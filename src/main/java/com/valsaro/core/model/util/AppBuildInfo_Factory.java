/*
 * Dagger factory for AppBuildInfo, which takes no dependencies. One shared factory object serves
 * every caller, while each get still builds a new AppBuildInfo.
 */
package com.valsaro.core.model.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppBuildInfo_Factory implements Factory<AppBuildInfo> {
  @Override
  public AppBuildInfo get() {
    return newInstance();
  }

  public static AppBuildInfo_Factory create() {
    // Returns the same holder-held factory every time; the nested holder class defers creating it
    // until create is first called.
    return InstanceHolder.INSTANCE;
  }

  public static AppBuildInfo newInstance() {
    return new AppBuildInfo();
  }

  public static final class InstanceHolder {
    private static final AppBuildInfo_Factory INSTANCE = new AppBuildInfo_Factory();

    private InstanceHolder() {}
  }
}
