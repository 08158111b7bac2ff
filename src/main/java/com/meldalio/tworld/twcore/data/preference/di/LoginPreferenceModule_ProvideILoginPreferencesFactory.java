package com.meldalio.tworld.twcore.data.preference.di;

import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory that exposes the ILoginPreference binding from LoginPreferenceModule's provider
 * method.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class LoginPreferenceModule_ProvideILoginPreferencesFactory implements Factory<ILoginPreference> {
  @Override
  public final ILoginPreference get() {
    throw null;
  }
}
