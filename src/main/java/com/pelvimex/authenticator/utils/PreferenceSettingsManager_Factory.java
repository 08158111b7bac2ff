/*
 * Dagger Factory for PreferenceSettingsManager whose get() never returns an instance, since
 * throwing null raises a NullPointerException on every call.
 */
package com.pelvimex.authenticator.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PreferenceSettingsManager_Factory implements Factory<PreferenceSettingsManager> {
  @Override
  public PreferenceSettingsManager get() {
    throw null;
  }
}
