/*
 * Dagger factory type for CommonEventProvider; its empty scope and qualifier metadata mark the
 * binding as unscoped and unqualified.
 */
package com.meldalio.tworld.twcore.event;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommonEventProvider_Factory implements Factory<CommonEventProvider> {
  @Override
  public CommonEventProvider get() {
    throw null;
  }
}
