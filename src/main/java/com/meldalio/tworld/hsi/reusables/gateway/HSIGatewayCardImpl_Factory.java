/*
 * Declares the Dagger Factory for HSIGatewayCardImpl with Dagger's scope and qualifier metadata
 * annotations, given without arguments.
 */
package com.meldalio.tworld.hsi.reusables.gateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIGatewayCardImpl_Factory implements Factory<HSIGatewayCardImpl> {
  @Override
  public final HSIGatewayCardImpl get() {
    throw null;
  }
}
