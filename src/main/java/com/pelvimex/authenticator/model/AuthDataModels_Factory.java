/*
 * Builds AuthDataModels for Dagger from three injected providers: an IEnvironment, the Android
 * Application and an ICorePreference. Dagger can keep one factory from create() and call get() for
 * each request, or call newInstance() directly when it already holds the three values.
 */
package com.pelvimex.authenticator.model;

import android.app.Application;

import com.meldalio.tworld.twcoreinterface.data.IEnvironment;
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthDataModels_Factory implements Factory<AuthDataModels> {
  /**
   * The providers are stored here and not resolved, so each dependency is fetched only when get()
   * runs.
   */
  private final Provider<IEnvironment> environmentProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ICorePreference> corePreferenceProvider;

  public AuthDataModels_Factory(Provider<IEnvironment> environmentProvider,
      Provider<Application> applicationProvider,
      Provider<ICorePreference> corePreferenceProvider) {
    this.environmentProvider = environmentProvider;
    this.applicationProvider = applicationProvider;
    this.corePreferenceProvider = corePreferenceProvider;
  }

  @Override
  public AuthDataModels get() {
    // Each call fetches all three values again and passes them to a new AuthDataModels.
    return newInstance(environmentProvider.get(), applicationProvider.get(), corePreferenceProvider.get());
  }

  public static AuthDataModels_Factory create(Provider<IEnvironment> environmentProvider,
      Provider<Application> applicationProvider,
      Provider<ICorePreference> corePreferenceProvider) {
    return new AuthDataModels_Factory(environmentProvider, applicationProvider, corePreferenceProvider);
  }

  /**
   * Skips the providers entirely; the arguments go straight to the AuthDataModels constructor in
   * the same order.
   */
  public static AuthDataModels newInstance(IEnvironment environment, Application application,
      ICorePreference corePreference) {
    return new AuthDataModels(environment, application, corePreference);
  }
}
