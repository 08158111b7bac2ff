/*
 * Dagger-generated factory typed to PromotionDetailsViewModel; it keeps no fields and has no
 * constructor, so get sees no dependencies.
 */
package com.valsaro.commerce.presentation.screens.promo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PromotionDetailsViewModel_Factory implements Factory<PromotionDetailsViewModel> {
  @Override
  public PromotionDetailsViewModel get() {
    throw null;
  }
}
