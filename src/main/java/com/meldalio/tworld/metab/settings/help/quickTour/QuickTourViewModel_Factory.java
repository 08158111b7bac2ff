/*
 * Declares the Dagger Factory for QuickTourViewModel, carrying scope and qualifier metadata
 * annotations without arguments; consumers obtain the view model through get.
 */
package com.meldalio.tworld.metab.settings.help.quickTour;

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
public final class QuickTourViewModel_Factory implements Factory<QuickTourViewModel> {
  @Override
  public QuickTourViewModel get() {
    throw null;
  }
}
