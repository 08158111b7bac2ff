/*
 * Supplies a Boolean through Dagger's Factory interface for the key module of CartViewModel.
 */
package com.valsaro.commerce.presentation.screens.cart;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    // Returns the shared Boolean.TRUE constant, so every call yields the identical object without
    // reading or changing any state.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {}
}
