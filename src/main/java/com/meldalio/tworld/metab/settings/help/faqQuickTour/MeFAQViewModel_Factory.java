/*
 * Declares the Dagger Factory for MeFAQViewModel, with scope and qualifier metadata annotations
 * that take no arguments; callers reach the view model through get.
 */
package com.meldalio.tworld.metab.settings.help.faqQuickTour;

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
public final class MeFAQViewModel_Factory implements Factory<MeFAQViewModel> {
  @Override
  public MeFAQViewModel get() {
    throw null;
  }
}
