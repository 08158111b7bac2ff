/*
 * Supplies ServerMaintenanceErrorViewModel through Dagger's Factory interface, whose get() is the
 * one method a dependency graph calls for an instance.
 */
package com.meldalio.tworld.connect.server_maintenance_error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope and qualifier metadata mark this binding as unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServerMaintenanceErrorViewModel_Factory implements Factory<ServerMaintenanceErrorViewModel> {
  @Override
  public ServerMaintenanceErrorViewModel get() {
    throw null;
  }
}
