/*
 * Dagger-generated factory typed to ProtectionPlanViewModel; it holds no fields or constructor, so
 * get has no injected dependencies to draw on.
 */
package com.valsaro.commerce.presentation.screens.p360;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProtectionPlanViewModel_Factory implements Factory<ProtectionPlanViewModel> {
  @Override
  public ProtectionPlanViewModel get() {
    throw null;
  }

}
