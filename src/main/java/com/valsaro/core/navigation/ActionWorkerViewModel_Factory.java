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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActionWorkerViewModel_Factory implements Factory<ActionWorkerViewModel> {
  public ActionWorkerViewModel_Factory() {
  }

  @Override
  public final ActionWorkerViewModel get() {
    throw null;
  }
}
