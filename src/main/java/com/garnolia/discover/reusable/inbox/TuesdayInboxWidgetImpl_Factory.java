/*
 * Dagger factory that builds TuesdayInboxWidgetImpl through its no-argument constructor, so there
 * are no dependencies to hold or inject.
 */
package com.garnolia.discover.reusable.inbox;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TuesdayInboxWidgetImpl_Factory implements Factory<TuesdayInboxWidgetImpl> {
  @Override
  public TuesdayInboxWidgetImpl get() {
    // The factory caches nothing, so every call makes a fresh object and two calls give two
    // distinct instances.
    return new TuesdayInboxWidgetImpl();
  }

  public static final class InstanceHolder {
  }
}
