/*
 * Dagger Factory binding for OrderConfirmationViewModel, through which the dependency graph
 * requests the confirmation view model via the get method.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OrderConfirmationViewModel_Factory implements Factory<OrderConfirmationViewModel> {
  @Override
  public final OrderConfirmationViewModel get() {
    throw null;
  }
}
