/*
 * Implements Dagger's Factory contract for PurchaseSummaryViewModel, the purchase summary bottom
 * sheet model: a Dagger component calls get() here when it needs that ViewModel, with raw,
 * unchecked and Kotlin-internal warnings suppressed.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary;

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
public final class PurchaseSummaryViewModel_Factory implements Factory<PurchaseSummaryViewModel> {
  @Override
  public final PurchaseSummaryViewModel get() {
    throw null;
  }
}
