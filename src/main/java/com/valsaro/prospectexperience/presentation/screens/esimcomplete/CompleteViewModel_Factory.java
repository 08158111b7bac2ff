/*
 * Dagger factory for CompleteViewModel that implements Dagger's Factory interface, whose get() a
 * component calls to obtain an instance; its scope and qualifier metadata annotations carry no
 * values.
 */
package com.valsaro.prospectexperience.presentation.screens.esimcomplete;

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
public final class CompleteViewModel_Factory implements Factory<CompleteViewModel> {
  @Override
  public CompleteViewModel get() {
    throw null;
  }
}
