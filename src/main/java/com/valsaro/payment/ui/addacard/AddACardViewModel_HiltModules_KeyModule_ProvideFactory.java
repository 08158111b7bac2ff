/*
 * Dagger factory for the card view model's key module. get() always returns Boolean.TRUE, which is
 * the shared boxed constant rather than a new object.
 */
package com.valsaro.payment.ui.addacard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddACardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static final class InstanceHolder {
  }

  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }
}
