/*
 * Dagger factory for ErrorViewModel; it implements Dagger's Factory interface, whose get() a
 * component calls to obtain an instance, and its scope and qualifier metadata annotations carry no
 * values.
 */
package com.valsaro.prospectexperience.presentation.screens.error;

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
public final class ErrorViewModel_Factory implements Factory<ErrorViewModel> {
  @Override
  public ErrorViewModel get() {
    throw null;
  }
}
