/*
 * Dagger factory that turns the unqualified SharedPreferences binding into an ICorePreference by
 * calling provideCorePreferences on the CorePreferenceModule instance it was given. The module
 * object is held by reference. get() resolves the SharedPreferences provider before delegating, so
 * any work inside the module method runs again on each get().
 */
package com.meldalio.tworld.twcore.data.preference.di;

import android.content.SharedPreferences;
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CorePreferenceModule_ProvideCorePreferencesFactory implements Factory<ICorePreference> {
  private final CorePreferenceModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CorePreferenceModule_ProvideCorePreferencesFactory(CorePreferenceModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ICorePreference get() {
    return provideCorePreferences(module, sharedPreferencesProvider.get());
  }

  public static CorePreferenceModule_ProvideCorePreferencesFactory create(CorePreferenceModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CorePreferenceModule_ProvideCorePreferencesFactory(module, sharedPreferencesProvider);
  }

  public static ICorePreference provideCorePreferences(CorePreferenceModule instance, SharedPreferences sharedPreferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // because the provides method is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideCorePreferences(sharedPreferences));
  }
}
