/*
 * Dagger factory for the networkpass-package ESimAvailabilityViewModel, a different class from its
 * namesake in the instruction package; it implements Dagger's Factory interface, whose get() a
 * component calls to obtain an instance.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.availability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ESimAvailabilityViewModel_Factory implements Factory<ESimAvailabilityViewModel> {
  @Override
  public ESimAvailabilityViewModel get() {
    throw null;
  }
}
