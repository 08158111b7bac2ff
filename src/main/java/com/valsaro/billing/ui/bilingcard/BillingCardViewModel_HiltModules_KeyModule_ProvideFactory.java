/*
 * Dagger Factory for a Boolean binding tied to the KeyModule of BillingCardViewModel, with no
 * qualifier or scope recorded.
 */
package com.valsaro.billing.ui.bilingcard;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BillingCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    // Returns the same constant TRUE on every call and needs no dependencies.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
