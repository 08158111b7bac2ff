/*
 * Declares the Dagger Factory that the injection graph calls through get() when it needs a
 * GPALocationCheckViewModel, marked with Dagger's scope and qualifier metadata.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.location_check;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPALocationCheckViewModel_Factory implements Factory<GPALocationCheckViewModel> {
  @Override
  public final GPALocationCheckViewModel get() {
    throw null;
  }
}
