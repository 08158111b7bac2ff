/*
 * Provides a Boolean for the connection-check view model's key module, with get() always returning
 * Boolean.TRUE. Its InstanceHolder nested class is empty.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.connection_check;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeshTroubleshootConnectionCheckViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
