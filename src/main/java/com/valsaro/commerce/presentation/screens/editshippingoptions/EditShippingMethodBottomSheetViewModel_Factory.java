/*
 * Implements Dagger's Factory contract for EditShippingMethodBottomSheetViewModel, the shipping
 * method bottom sheet model: a Dagger component calls get() here when it needs that ViewModel,
 * with raw, unchecked and Kotlin-internal warnings suppressed.
 */
package com.valsaro.commerce.presentation.screens.editshippingoptions;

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
public final class EditShippingMethodBottomSheetViewModel_Factory implements Factory<EditShippingMethodBottomSheetViewModel> {
  @Override
  public final EditShippingMethodBottomSheetViewModel get() {
    throw null;
  }
}
