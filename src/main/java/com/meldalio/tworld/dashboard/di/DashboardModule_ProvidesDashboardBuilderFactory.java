/*
 * Supplies an IDashboardBuilder from DashboardModule: get() resolves the Context Provider and
 * passes that Context to the module's providesDashboardBuilder, failing with a
 * NullPointerException if the module returns null.
 */
package com.meldalio.tworld.dashboard.di;

import android.content.Context;
import com.meldalio.tworld.dashboardinterface.IDashboardBuilder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * The qualifier metadata names ApplicationContext, so the Context this factory receives is the one
 * bound under that qualifier.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DashboardModule_ProvidesDashboardBuilderFactory implements Factory<IDashboardBuilder> {
  private final DashboardModule module;

  private final Provider<Context> contextProvider;

  public DashboardModule_ProvidesDashboardBuilderFactory(DashboardModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * No scope is recorded, so each get() resolves the Context again and builds a new builder
   * through the module.
   */
  @Override
  public IDashboardBuilder get() {
    return providesDashboardBuilder(module, contextProvider.get());
  }

  public static DashboardModule_ProvidesDashboardBuilderFactory create(DashboardModule module, Provider<Context> contextProvider) {
    return new DashboardModule_ProvidesDashboardBuilderFactory(module, contextProvider);
  }

  public static IDashboardBuilder providesDashboardBuilder(DashboardModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesDashboardBuilder(context));
  }
}
