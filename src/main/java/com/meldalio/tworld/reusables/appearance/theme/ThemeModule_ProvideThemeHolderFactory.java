/*
 * Adapts ThemeModule's provideThemeHolder() into a Dagger Factory. create() or the constructor
 * captures the module, and each get() delegates to the static provideThemeHolder, which calls the
 * module and rejects a null result.
 */
package com.meldalio.tworld.reusables.appearance.theme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThemeModule_ProvideThemeHolderFactory implements Factory<ThemeHolder> {
  // Set once at construction; every get() reuses this module rather than obtaining a new one.
  private final ThemeModule module;

  public ThemeModule_ProvideThemeHolderFactory(ThemeModule module) {
    this.module = module;
  }

  @Override
  public ThemeHolder get() {
    return provideThemeHolder(module);
  }

  public static ThemeModule_ProvideThemeHolderFactory create(ThemeModule module) {
    return new ThemeModule_ProvideThemeHolderFactory(module);
  }

  public static ThemeHolder provideThemeHolder(ThemeModule instance) {
    // Dagger's checkNotNullFromProvides throws NullPointerException when the module returns null,
    // so a null ThemeHolder cannot pass through this path.
    return Preconditions.checkNotNullFromProvides(instance.provideThemeHolder());
  }
}
