package com.meldalio.tworld.dashboard.di;

import android.app.Activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger Factory for the dashboard Activity class, unscoped per the empty ScopeMetadata.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DashboardModule_ProvidesDashboardActivityClassFactory implements Factory<Class<? extends Activity>> {
  @Override
  public final Class<? extends Activity> get() {
    throw null;
  }
}
