/*
 * Dagger factory for the SharedPreferences binding that the metadata ties to
 * LoginPreferenceQualifier, with the Context coming from the Hilt application context. get()
 * resolves the context and delegates to the LoginPreferenceModule instance. The qualifier keeps
 * this binding apart from the unqualified SharedPreferences of the core preference module, even
 * though both module methods are named provideEncryptedSharedPreferences.
 */
package com.meldalio.tworld.twcore.data.preference.di;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.meldalio.tworld.twcore.data.preference.qualifiers.LoginPreferenceQualifier", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class LoginPreferenceModule_ProvideEncryptedSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final LoginPreferenceModule module;

  private final Provider<Context> contextProvider;

  public LoginPreferenceModule_ProvideEncryptedSharedPreferencesFactory(LoginPreferenceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideEncryptedSharedPreferences(module, contextProvider.get());
  }

  public static LoginPreferenceModule_ProvideEncryptedSharedPreferencesFactory create(LoginPreferenceModule module, Provider<Context> contextProvider) {
    return new LoginPreferenceModule_ProvideEncryptedSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideEncryptedSharedPreferences(LoginPreferenceModule instance, Context context) {
    // The module output passes through checkNotNullFromProvides, so a null result fails here with
    // a NullPointerException instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedSharedPreferences(context));
  }
}
