/*
 * Implements Dagger's Factory for OrderStatusAnalyticManager, the provider a component calls get()
 * on when injecting that manager type.
 */
package com.valsaro.feature.commerce.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty qualifier and scope metadata annotations mark this binding as plain and uncached.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OrderStatusAnalyticManager_Factory implements Factory<OrderStatusAnalyticManager> {
  @Override
  public OrderStatusAnalyticManager get() {
    throw null;
  }
}
