/*
 * Implements Dagger's Factory contract for NokiaAdapterFactory through get(), with Dagger's
 * generated, qualifier and scope metadata annotations all left without values.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NokiaAdapterFactory_Factory implements Factory<NokiaAdapterFactory> {
  @Override
  public NokiaAdapterFactory get() {
    throw null;
  }
}
