/*
 * Dagger factory meant to supply DiscoverMagentaStatusWidgetViewModel through get(), holding no
 * fields or dependencies of its own.
 */
package com.garnolia.discover.reusable.magentastatus;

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
public final class DiscoverMagentaStatusWidgetViewModel_Factory implements Factory<DiscoverMagentaStatusWidgetViewModel> {
  @Override
  @SuppressWarnings("KotlinInternal")
  public DiscoverMagentaStatusWidgetViewModel get() {
    // A throw null statement raises a NullPointerException, so a caller of get() gets that
    // exception and no view model.
    throw null;
  }
}
