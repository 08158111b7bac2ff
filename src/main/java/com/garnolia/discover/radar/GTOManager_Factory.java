/*
 * Dagger Factory binding the component graph uses to obtain a GTOManager on request.
 */
package com.garnolia.discover.radar;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GTOManager_Factory implements Factory<GTOManager> {
  @Override
  public final GTOManager get() {
    throw null;
  }
}
