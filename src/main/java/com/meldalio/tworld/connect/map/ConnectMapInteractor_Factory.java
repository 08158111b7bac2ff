/*
 * Dagger factory for ConnectMapInteractor, exposed through the Factory interface.
 */
package com.meldalio.tworld.connect.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope and qualifier metadata mean the binding is unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectMapInteractor_Factory implements Factory<ConnectMapInteractor> {
  @Override
  public ConnectMapInteractor get() {
    throw null;
  }
}
