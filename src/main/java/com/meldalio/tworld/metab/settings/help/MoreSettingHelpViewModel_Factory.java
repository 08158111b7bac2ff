/*
 * Declares the Dagger Factory for MoreSettingHelpViewModel, carrying scope and qualifier metadata
 * annotations without arguments; the view model is requested through its single get method.
 */
package com.meldalio.tworld.metab.settings.help;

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
public final class MoreSettingHelpViewModel_Factory implements Factory<MoreSettingHelpViewModel> {
  @Override
  public MoreSettingHelpViewModel get() {
    throw null;
  }
}
