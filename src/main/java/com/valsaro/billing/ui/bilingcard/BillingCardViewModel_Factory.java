/*
 * Dagger Factory type for BillingCardViewModel, marked generated, with empty QualifierMetadata and
 * ScopeMetadata recording no qualifier and no scope for the binding.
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
public final class BillingCardViewModel_Factory implements Factory<BillingCardViewModel> {
  @Override
  public final BillingCardViewModel get() {
    throw null;
  }
}
