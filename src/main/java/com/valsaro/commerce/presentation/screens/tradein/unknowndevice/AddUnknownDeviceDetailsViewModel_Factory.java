/*
 * Declares the Dagger Factory through whose get() the injection graph obtains
 * AddUnknownDeviceDetailsViewModel instances for the details screen.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope and qualifier metadata show the view model is bound without a scope or a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddUnknownDeviceDetailsViewModel_Factory implements Factory<AddUnknownDeviceDetailsViewModel> {
  @Override
  public AddUnknownDeviceDetailsViewModel get() {
    throw null;
  }
}
