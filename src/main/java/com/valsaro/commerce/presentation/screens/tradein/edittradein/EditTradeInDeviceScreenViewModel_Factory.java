/*
 * Declares the Dagger Factory through whose get() the injection graph obtains
 * EditTradeInDeviceScreenViewModel instances.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope and qualifier metadata mark the supplied view model as unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditTradeInDeviceScreenViewModel_Factory implements Factory<EditTradeInDeviceScreenViewModel> {
  @Override
  public EditTradeInDeviceScreenViewModel get() {
    throw null;
  }
}
