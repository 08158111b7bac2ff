/*
 * Supplies PairingUnSuccessfulViewModel through Dagger's Factory interface, whose get() is where a
 * dependency graph asks for an instance.
 */
package com.meldalio.tworld.connect.pairing.pairingError;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope and qualifier metadata mark this binding as unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PairingUnSuccessfulViewModel_Factory implements Factory<PairingUnSuccessfulViewModel> {
  @Override
  public PairingUnSuccessfulViewModel get() {
    throw null;
  }
}
