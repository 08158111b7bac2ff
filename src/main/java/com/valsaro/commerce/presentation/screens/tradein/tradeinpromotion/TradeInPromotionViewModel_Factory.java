/*
 * Declares the Dagger Factory through whose get() the injection graph obtains
 * TradeInPromotionViewModel instances.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope and qualifier metadata mean this view model binding has no scope and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TradeInPromotionViewModel_Factory implements Factory<TradeInPromotionViewModel> {
  @Override
  public TradeInPromotionViewModel get() {
    throw null;
  }
}
