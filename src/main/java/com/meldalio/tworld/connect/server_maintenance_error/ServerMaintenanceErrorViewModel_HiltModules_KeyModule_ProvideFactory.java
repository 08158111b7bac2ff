/*
 * Hands out a constant Boolean through Dagger's Factory interface, needing no inputs, fields or
 * constructor arguments.
 */
package com.meldalio.tworld.connect.server_maintenance_error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServerMaintenanceErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  /**
   * Every call returns the one shared Boolean.TRUE instance, so results are equal even by
   * reference.
   */
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  /**
   * Declares no members, so it caches nothing.
   */
  public static final class InstanceHolder {
  }
}
