/*
 * Adapts CmsModule.provideILanguagePreferences to Dagger's Factory interface so a component can
 * obtain ILanguagePreferences from a Context. get resolves the Context provider and delegates to
 * the static provideILanguagePreferences, which direct callers can also use. Metadata records
 * Singleton scope and an ApplicationContext qualifier on the Context, while the factory itself
 * keeps no instance between calls.
 */
package com.meldalio.tworld.cms.di;

import android.content.Context;
import com.meldalio.tworld.cmsinterface.ILanguagePreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CmsModule_ProvideILanguagePreferencesFactory implements Factory<ILanguagePreferences> {
  private final CmsModule module;

  private final Provider<Context> contextProvider;

  public CmsModule_ProvideILanguagePreferencesFactory(CmsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ILanguagePreferences get() {
    return provideILanguagePreferences(module, contextProvider.get());
  }

  public static CmsModule_ProvideILanguagePreferencesFactory create(CmsModule module, Provider<Context> contextProvider) {
    return new CmsModule_ProvideILanguagePreferencesFactory(module, contextProvider);
  }

  public static ILanguagePreferences provideILanguagePreferences(CmsModule instance, Context context) {
    // A null from the module method makes this check throw a NullPointerException rather than
    // inject null.
    return Preconditions.checkNotNullFromProvides(instance.provideILanguagePreferences(context));
  }
}
