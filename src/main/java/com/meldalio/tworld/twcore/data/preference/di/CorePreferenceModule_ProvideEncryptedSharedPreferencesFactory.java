/*
 * Dagger factory for the unqualified SharedPreferences binding. It hands the application Context
 * to CorePreferenceModule.provideEncryptedSharedPreferences and returns what the module builds.
 * The login module supplies its own SharedPreferences under a separate qualifier, so the two
 * bindings do not clash.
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
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CorePreferenceModule_ProvideEncryptedSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final CorePreferenceModule module;

  private final Provider<Context> contextProvider;

  public CorePreferenceModule_ProvideEncryptedSharedPreferencesFactory(CorePreferenceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideEncryptedSharedPreferences(module, contextProvider.get());
  }

  public static CorePreferenceModule_ProvideEncryptedSharedPreferencesFactory create(CorePreferenceModule module, Provider<Context> contextProvider) {
    return new CorePreferenceModule_ProvideEncryptedSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideEncryptedSharedPreferences(CorePreferenceModule instance, Context context) {
    // A null from the module is rejected here with a NullPointerException rather than passed on to
    // whatever depends on SharedPreferences.
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptedSharedPreferences(context));
  }
}
