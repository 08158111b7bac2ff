/*
 * Implements Dagger's Factory contract for OrderConfirmationViewModel: a Dagger component calls
 * get() here when it needs that ViewModel, with raw, unchecked and Kotlin-internal warnings
 * suppressed.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation;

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
public final class OrderConfirmationViewModel_Factory implements Factory<OrderConfirmationViewModel> {
  @Override
  public final OrderConfirmationViewModel get() {
    throw null;
  }
}
