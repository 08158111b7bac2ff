/*
 * Implements Dagger's Factory for AppConfigPreferences, whose get() the dependency graph calls to
 * supply it; the empty metadata annotations mean the binding is unqualified and unscoped.
 */
package com.meldalio.tworld.feature.discoverinterface.datastore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppConfigPreferences_Factory implements Factory<AppConfigPreferences> {
  @Override
  public final AppConfigPreferences get() {
    throw null;
  }
}
