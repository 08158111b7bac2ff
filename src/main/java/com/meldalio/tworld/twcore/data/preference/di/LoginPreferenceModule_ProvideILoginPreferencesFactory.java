/*
 * Dagger factory that builds the ILoginPreference from the SharedPreferences marked with
 * LoginPreferenceQualifier. get() reads the SharedPreferences provider and calls
 * provideILoginPreferences on the held LoginPreferenceModule.
 */
package com.meldalio.tworld.twcore.data.preference.di;

import android.content.SharedPreferences;
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.meldalio.tworld.twcore.data.preference.qualifiers.LoginPreferenceQualifier")
@DaggerGenerated
public final class LoginPreferenceModule_ProvideILoginPreferencesFactory implements Factory<ILoginPreference> {
  private final LoginPreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LoginPreferenceModule_ProvideILoginPreferencesFactory(LoginPreferenceModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ILoginPreference get() {
    // The qualified preferences are resolved first, so a failure to build them surfaces here
    // before the module method is called.
    return provideILoginPreferences(module, sharedPreferencesProvider.get());
  }

  public static LoginPreferenceModule_ProvideILoginPreferencesFactory create(LoginPreferenceModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LoginPreferenceModule_ProvideILoginPreferencesFactory(module, sharedPreferencesProvider);
  }

  public static ILoginPreference provideILoginPreferences(LoginPreferenceModule instance, SharedPreferences sharedPreferences) {
    // A null ILoginPreference from the module throws a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideILoginPreferences(sharedPreferences));
  }
}
