/*
 * Factory for the connection-check view model whose single method, get(), throws a
 * NullPointerException through throw null, so this class yields no instance.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.connection_check;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeshTroubleshootConnectionCheckViewModel_Factory implements Factory<MeshTroubleshootConnectionCheckViewModel> {
  @Override
  public MeshTroubleshootConnectionCheckViewModel get() {
    throw null;
  }
}
