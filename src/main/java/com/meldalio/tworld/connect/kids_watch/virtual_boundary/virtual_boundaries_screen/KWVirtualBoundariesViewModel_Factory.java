/*
 * Dagger factory for KWVirtualBoundariesViewModel, typed through the Factory interface so Dagger
 * can request an instance from it.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.virtual_boundaries_screen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Scope and qualifier metadata carry no values, so this binding has neither a scope nor a
 * qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KWVirtualBoundariesViewModel_Factory implements Factory<KWVirtualBoundariesViewModel> {
  @Override
  public KWVirtualBoundariesViewModel get() {
    throw null;
  }
}
