/*
 * Dagger factory for MeshTroubleshootDelegate that holds no fields; get builds a new delegate
 * through the no-argument constructor on each call, so a caller that wants one shared object must
 * keep it itself.
 */
package com.meldalio.tworld.hsi.first_time_setup.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeshTroubleshootDelegate_Factory implements Factory<MeshTroubleshootDelegate> {
  @Override
  public MeshTroubleshootDelegate get() {
    return new MeshTroubleshootDelegate();
  }

  public static final class InstanceHolder {
  }
}
