/*
 * Dagger Factory binding the component graph uses through get() to obtain a DiscoverRepository.
 */
package com.garnolia.discover.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscoverRepository_Factory implements Factory<DiscoverRepository> {
  @Override
  public final DiscoverRepository get() {
    throw null;
  }
}
