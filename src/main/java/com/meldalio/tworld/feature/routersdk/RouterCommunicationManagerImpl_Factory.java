/*
 * Implements Dagger's Factory for RouterCommunicationManagerImpl, whose get() the dependency graph
 * calls to supply the manager; the empty metadata annotations mark the binding as unqualified and
 * unscoped.
 */
package com.meldalio.tworld.feature.routersdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RouterCommunicationManagerImpl_Factory implements Factory<RouterCommunicationManagerImpl> {
  @Override
  public final RouterCommunicationManagerImpl get() {
    throw null;
  }
}
