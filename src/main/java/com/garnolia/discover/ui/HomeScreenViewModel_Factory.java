/*
 * Dagger factory meant to supply HomeScreenViewModel through get(), holding no fields or
 * dependencies.
 */
package com.garnolia.discover.ui;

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
public final class HomeScreenViewModel_Factory implements Factory<HomeScreenViewModel> {
  @Override
  @SuppressWarnings("KotlinInternal")
  public HomeScreenViewModel get() {
    // A throw null statement raises a NullPointerException, so a call to get() ends in that
    // exception.
    throw null;
  }
}
