/*
 * Implements the DynamicCardsViewModelFactory interface nested in DynamicCardsViewModel, whose
 * single create method takes one string.
 */
package com.valsaro.dynamiccards.shared.dynamicwidget;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DynamicCardsViewModel_DynamicCardsViewModelFactory_Impl implements DynamicCardsViewModel.DynamicCardsViewModelFactory {
  @Override
  public final DynamicCardsViewModel create(String str) {
    throw null;
  }
}
