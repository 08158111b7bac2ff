/*
 * Dagger factory for the Boolean that AgreementViewModel's KeyModule contributes; get() returns
 * Boolean.TRUE on every call, and the nested InstanceHolder is empty.
 */
package com.valsaro.commerce.presentation.screens.agreement;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AgreementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
