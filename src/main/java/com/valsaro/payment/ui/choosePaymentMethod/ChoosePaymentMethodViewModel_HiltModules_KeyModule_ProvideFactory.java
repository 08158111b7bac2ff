/*
 * Dagger Factory of a Boolean for the ChoosePaymentMethodViewModel key module; get() always yields
 * Boolean.TRUE, and the nested InstanceHolder has no members.
 */
package com.valsaro.payment.ui.choosePaymentMethod;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ChoosePaymentMethodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static final class InstanceHolder {
  }

  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }
}
