/*
 * Implements Dagger's Factory for TradeInWidgetViewModel. get() never returns a value, because
 * throw null raises a NullPointerException on each call.
 */
package com.valsaro.commerce.presentation.screens.tradein.widget;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TradeInWidgetViewModel_Factory implements Factory<TradeInWidgetViewModel> {
  @Override
  public TradeInWidgetViewModel get() {
    throw null;
  }
}
