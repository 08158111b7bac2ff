/*
 * Hands out a Boolean via Dagger's Factory contract. get() depends on nothing and returns
 * Boolean.TRUE on every invocation, and InstanceHolder is an empty nested class.
 */
package com.valsaro.commerce.presentation.screens.verifyshippingaddress;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyShippingAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
