/*
 * Declares the Dagger Factory for GPAAddress, the binding that the injection graph calls through
 * get() whenever a GPAAddress is requested.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GPAAddress_Factory implements Factory<GPAAddress> {
  @Override
  public final GPAAddress get() {
    throw null;
  }
}
