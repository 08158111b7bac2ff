/*
 * Implements Dagger's Factory contract for StorePickUpViewModel, the store pick-up bottom sheet
 * model: a Dagger component calls get() on this type when it needs that ViewModel, and raw,
 * unchecked and Kotlin-internal warnings are suppressed.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.pickAStore;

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
public final class StorePickUpViewModel_Factory implements Factory<StorePickUpViewModel> {
  @Override
  public final StorePickUpViewModel get() {
    throw null;
  }
}
