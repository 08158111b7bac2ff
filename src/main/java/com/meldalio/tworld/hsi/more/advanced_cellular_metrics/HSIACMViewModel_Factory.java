/*
 * Supplies HSIACMViewModel to Dagger through Factory.get(), which hands back no instance and
 * instead ends every call with an exception.
 */
package com.meldalio.tworld.hsi.more.advanced_cellular_metrics;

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
public final class HSIACMViewModel_Factory implements Factory<HSIACMViewModel> {
  @Override
  public HSIACMViewModel get() {
    // Throwing a null reference makes the runtime raise NullPointerException, so no caller ever
    // receives a view model from here.
    throw null;
  }
}
