/*
 * Supplies GPADelegate objects to Dagger. Each call to get() builds a new instance with the
 * no-argument constructor, so this factory never caches or shares one.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPADelegate_Factory implements Factory<GPADelegate> {
  @Override
  public final GPADelegate get() {
    return new GPADelegate();
  }

  public static final class InstanceHolder {
  }
}
