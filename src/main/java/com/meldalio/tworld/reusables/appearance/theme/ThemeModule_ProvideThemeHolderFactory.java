package com.meldalio.tworld.reusables.appearance.theme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for the ThemeHolder provided by ThemeModule; it is unscoped, so nothing here caches the
 * holder.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThemeModule_ProvideThemeHolderFactory implements Factory<ThemeHolder> {
  @Override
  public ThemeHolder get() {
    throw null;
  }
}
