/*
 * Implements Dagger's Factory for MagentaStatusUtil, giving the dependency graph get() as the way
 * to obtain it; the empty metadata annotations declare it unqualified and unscoped.
 */
package com.meldalio.tworld.feature.discoverinterface.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MagentaStatusUtil_Factory implements Factory<MagentaStatusUtil> {
  @Override
  public final MagentaStatusUtil get() {
    throw null;
  }
}
