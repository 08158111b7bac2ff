/*
 * Supplies AppBuildInfo objects through a javax.inject Provider; with no dependencies, create
 * hands out one shared factory held in InstanceHolder.
 */
package com.valsaro.tmtcore.util;

import javax.inject.Provider;

public final class AppBuildInfo_Factory implements Provider<AppBuildInfo> {
  @Override
  public AppBuildInfo get() {
    return newInstance();
  }

  public static AppBuildInfo_Factory create() {
    return InstanceHolder.instance();
  }

  public static AppBuildInfo newInstance() {
    // Unlike the factory, the AppBuildInfo itself is new on every call.
    return new AppBuildInfo();
  }

  public static final class InstanceHolder {
    private static final AppBuildInfo_Factory INSTANCE = new AppBuildInfo_Factory();

    public static AppBuildInfo_Factory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
