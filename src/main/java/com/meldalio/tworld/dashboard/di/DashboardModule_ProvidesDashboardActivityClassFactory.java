/*
 * Supplies the Activity class that DashboardModule returns. Both get() and the static
 * providesDashboardActivityClass call the module's method on each use, and
 * checkNotNullFromProvides throws a NullPointerException if it returns null. No Providers are
 * needed, only the module instance.
 */
package com.meldalio.tworld.dashboard.di;

import android.app.Activity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DashboardModule_ProvidesDashboardActivityClassFactory implements Factory<Class<? extends Activity>> {
  private final DashboardModule module;

  public DashboardModule_ProvidesDashboardActivityClassFactory(DashboardModule module) {
    this.module = module;
  }

  @Override
  public Class<? extends Activity> get() {
    return providesDashboardActivityClass(module);
  }

  /**
   * Wraps the given module; the module is called only when get() runs.
   */
  public static DashboardModule_ProvidesDashboardActivityClassFactory create(DashboardModule module) {
    return new DashboardModule_ProvidesDashboardActivityClassFactory(module);
  }

  public static Class<? extends Activity> providesDashboardActivityClass(DashboardModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDashboardActivityClass());
  }
}
