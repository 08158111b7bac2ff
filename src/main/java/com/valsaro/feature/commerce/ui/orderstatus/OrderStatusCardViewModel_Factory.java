/*
 * Dagger Factory binding for OrderStatusCardViewModel, through which the dependency graph requests
 * the order status card view model via get.
 */
package com.valsaro.feature.commerce.ui.orderstatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OrderStatusCardViewModel_Factory implements Factory<OrderStatusCardViewModel> {
  @Override
  public final OrderStatusCardViewModel get() {
    throw null;
  }
}
