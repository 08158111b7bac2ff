package com.meldalio.tworld.twcore.connectivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory type for ConnectivityUtils, with qualifier and scope metadata.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ConnectivityUtils_Factory implements Factory<ConnectivityUtils> {
  @Override
  public final ConnectivityUtils get() {
    throw null;
  }
}
