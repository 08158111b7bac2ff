/*
 * Implements Dagger's Factory contract for CartViewModel: a Dagger component calls get() on this
 * type when it needs that ViewModel, and the suppressed warnings cover raw, unchecked and
 * Kotlin-internal uses.
 */
package com.valsaro.commerce.presentation.screens.cart;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CartViewModel_Factory implements Factory<CartViewModel> {
  @Override
  public final CartViewModel get() {
    throw null;
  }
}
