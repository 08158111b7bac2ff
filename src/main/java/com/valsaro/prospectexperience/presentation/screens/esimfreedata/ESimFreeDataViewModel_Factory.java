/*
 * Dagger factory for ESimFreeDataViewModel; it implements Dagger's Factory interface, whose get()
 * a component calls for an instance, and it carries scope and qualifier metadata annotations with
 * no values.
 */
package com.valsaro.prospectexperience.presentation.screens.esimfreedata;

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
public final class ESimFreeDataViewModel_Factory implements Factory<ESimFreeDataViewModel> {
  @Override
  public ESimFreeDataViewModel get() {
    throw null;
  }
}
