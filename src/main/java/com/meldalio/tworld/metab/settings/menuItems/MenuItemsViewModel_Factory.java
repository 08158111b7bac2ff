/*
 * Declares the Dagger Factory for MenuItemsViewModel, with scope and qualifier metadata
 * annotations that take no arguments; the view model is reached through get.
 */
package com.meldalio.tworld.metab.settings.menuItems;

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
public final class MenuItemsViewModel_Factory implements Factory<MenuItemsViewModel> {
  @Override
  public MenuItemsViewModel get() {
    throw null;
  }
}
