/*
 * Supplies MeshOnboardingDelegate objects to Dagger with no inputs; get runs the no-argument
 * constructor on every call and keeps no reference, so this factory never shares an instance
 * between callers.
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
public final class MeshOnboardingDelegate_Factory implements Factory<MeshOnboardingDelegate> {
  @Override
  public MeshOnboardingDelegate get() {
    return new MeshOnboardingDelegate();
  }

  public static final class InstanceHolder {
  }
}
