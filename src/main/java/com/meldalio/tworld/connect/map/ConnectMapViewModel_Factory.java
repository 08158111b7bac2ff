/*
 * Dagger factory for ConnectMapViewModel, offered through the Factory interface.
 */
package com.meldalio.tworld.connect.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * With no scope or qualifier listed, the binding is unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectMapViewModel_Factory implements Factory<ConnectMapViewModel> {
  @Override
  public ConnectMapViewModel get() {
    throw null;
  }
}
