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
    // AppLinks is an object, so every call hands back its single instance.
    return AppLinks.INSTANCE;
  }

  public static final class InstanceHolder {
  }
}
