/*
 * Dagger factory that supplies a Boolean for ErrorViewModel's key module by always returning
 * Boolean.TRUE; its nested InstanceHolder class has an empty body.
 */
package com.valsaro.prospectexperience.presentation.screens.error;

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
public final class ErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boolean.TRUE is a shared JDK constant, so every call hands back the same object and
    // allocates nothing.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
