/*
 * Declares the Dagger Factory for MeDataPrivacyViewModel, marked with scope and qualifier metadata
 * that carry no arguments; callers obtain the view model through its single get method.
 */
package com.meldalio.tworld.metab.settings.dataPrivacy;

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
public final class MeDataPrivacyViewModel_Factory implements Factory<MeDataPrivacyViewModel> {
  @Override
  public MeDataPrivacyViewModel get() {
    throw null;
  }
}
