/*
 * Adapts CmsModule.provideCmsPreferences to Dagger's Factory interface so a component can obtain
 * ICmsPreferences from a Context. The factory holds the module and a Context provider; get
 * resolves the Context and delegates to the static provideCmsPreferences, which direct callers can
 * also use. Metadata marks the binding Singleton and the Context as ApplicationContext-qualified,
 * but the factory itself keeps nothing, so each get calls the module again.
 */
package com.meldalio.tworld.cms.di;

import android.content.Context;
import com.meldalio.tworld.cmsinterface.ICmsPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class CmsModule_ProvideCmsPreferencesFactory implements Factory<ICmsPreferences> {
  private final CmsModule module;

  private final Provider<Context> contextProvider;

  public CmsModule_ProvideCmsPreferencesFactory(CmsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ICmsPreferences get() {
    return provideCmsPreferences(module, contextProvider.get());
  }

  public static CmsModule_ProvideCmsPreferencesFactory create(CmsModule module, Provider<Context> contextProvider) {
    return new CmsModule_ProvideCmsPreferencesFactory(module, contextProvider);
  }

  public static ICmsPreferences provideCmsPreferences(CmsModule instance, Context context) {
    // If the module method returns null, this check throws a NullPointerException instead of
    // passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.provideCmsPreferences(context));
  }
}
