/*
 * Dagger-generated factory typed to ProductListViewModel; lacking fields and a constructor, get
 * receives no dependencies.
 */
package com.valsaro.commerce.presentation.screens.plp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductListViewModel_Factory implements Factory<ProductListViewModel> {
  @Override
  public ProductListViewModel get() {
    throw null;
  }
}
