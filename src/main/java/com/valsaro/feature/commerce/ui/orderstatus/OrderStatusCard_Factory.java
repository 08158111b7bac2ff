/*
 * Dagger Factory that builds OrderStatusCard with its no-argument constructor, so the card needs
 * no injected dependencies.
 */
package com.valsaro.feature.commerce.ui.orderstatus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OrderStatusCard_Factory implements Factory<OrderStatusCard> {
  @Override
  public final OrderStatusCard get() {
    // Nothing is cached here, so each get call yields a distinct new card object.
    return new OrderStatusCard();
  }

  public static final class InstanceHolder {}
}
