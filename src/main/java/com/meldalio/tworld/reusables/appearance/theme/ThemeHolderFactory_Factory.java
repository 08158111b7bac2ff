/*
 * Dagger Factory for ThemeHolderFactory with empty scope and qualifier metadata, so a component
 * treats it as an unscoped, unqualified binding reached through get().
 */
package com.meldalio.tworld.reusables.appearance.theme;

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
public final class ThemeHolderFactory_Factory implements Factory<ThemeHolderFactory> {
  @Override
  public ThemeHolderFactory get() {
    throw null;
  }
}
