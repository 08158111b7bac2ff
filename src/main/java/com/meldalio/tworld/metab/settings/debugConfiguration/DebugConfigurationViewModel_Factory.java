/*
 * Declares the Dagger Factory for DebugConfigurationViewModel, carrying scope and qualifier
 * metadata annotations that have no arguments; consumers request the view model through its one
 * get method.
 */
package com.meldalio.tworld.metab.settings.debugConfiguration;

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
public final class DebugConfigurationViewModel_Factory implements Factory<DebugConfigurationViewModel> {
  @Override
  public DebugConfigurationViewModel get() {
    throw null;
  }
}
