/*
 * Declares the Dagger factory type for GPAExoPlayerInstance. That type is the value
 * GPAVideoViewModel_Factory.newInstance takes as its third argument.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gateway_video;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPAExoPlayerInstance_Factory implements Factory<GPAExoPlayerInstance> {
  @Override
  public GPAExoPlayerInstance get() {
    throw null;
  }
}
