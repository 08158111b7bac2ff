/*
 * Implements Dagger's Factory for the concrete XecmRepository class, the object a component calls
 * get() on to inject it.
 */
package com.valsaro.feature.quarara.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class XecmRepository_Factory implements Factory<XecmRepository> {
  @Override
  public XecmRepository get() {
    throw null;
  }
}
