/*
 * Dagger factory for ESimDownloadViewModel; it implements Dagger's Factory interface, whose get()
 * a component calls for an instance, and it is annotated with scope and qualifier metadata that
 * carry no values.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload;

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
public final class ESimDownloadViewModel_Factory implements Factory<ESimDownloadViewModel> {
  @Override
  public ESimDownloadViewModel get() {
    throw null;
  }
}
