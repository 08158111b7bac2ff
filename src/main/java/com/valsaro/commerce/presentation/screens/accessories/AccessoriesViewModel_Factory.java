/*
 * Dagger factory whose get() is the provider the generated graph calls for an
 * AccessoriesViewModel; the empty ScopeMetadata and QualifierMetadata mark the binding as unscoped
 * and unqualified.
 */
package com.valsaro.commerce.presentation.screens.accessories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccessoriesViewModel_Factory implements Factory<AccessoriesViewModel> {
  @Override
  public AccessoriesViewModel get() {
    throw null;
  }
}
