/*
 * Implements Dagger's Factory for ConnectVirtualBoundaryInteractor, but get never returns an
 * interactor: each call throws NullPointerException.
 */
package com.meldalio.tworld.connect.virtual_boundary;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectVirtualBoundaryInteractor_Factory implements Factory<ConnectVirtualBoundaryInteractor> {
  @Override
  public ConnectVirtualBoundaryInteractor get() {
    throw new NullPointerException();
  }
}
