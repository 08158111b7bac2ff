package com.valsaro.core.ui.common;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  public BaseActivity_MembersInjector() {
  }

  // BaseActivity has no injected members here, so this leaves the instance unchanged.
  @Override
  public void injectMembers(BaseActivity instance) {
  }
}
