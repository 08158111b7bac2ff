package com.valsaro.core.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppLinks_Factory implements Factory<AppLinks> {
  @Override
  public final AppLinks get() {
    // A new AppLinks is built on every call. The empty InstanceHolder keeps no shared factory.
    return new AppLinks();
  }

  public static final class InstanceHolder {
  }
}
