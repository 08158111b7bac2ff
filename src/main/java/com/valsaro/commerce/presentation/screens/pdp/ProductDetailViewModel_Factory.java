/*
 * Dagger-generated factory typed to ProductDetailViewModel, with no fields or constructor, so
 * nothing injected reaches get.
 */
package com.valsaro.commerce.presentation.screens.pdp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductDetailViewModel_Factory implements Factory<ProductDetailViewModel> {
  @Override
  public ProductDetailViewModel get() {
    throw null;
  }
}
