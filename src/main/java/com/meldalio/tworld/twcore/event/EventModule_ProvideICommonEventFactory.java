/*
 * Dagger factory type for the event module's binding of the ICommonEventProvider interface, with
 * empty scope and qualifier metadata, so the binding carries no scope and no qualifier.
 */
package com.meldalio.tworld.twcore.event;

import com.meldalio.tworld.twcoreinterface.event.ICommonEventProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventModule_ProvideICommonEventFactory implements Factory<ICommonEventProvider> {
  @Override
  public ICommonEventProvider get() {
    throw null;
  }
}
