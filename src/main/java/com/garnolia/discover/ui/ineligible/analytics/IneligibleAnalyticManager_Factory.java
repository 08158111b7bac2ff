/*
 * Dagger factory meant to supply IneligibleAnalyticManager through get(), holding no fields or
 * dependencies.
 */
package com.garnolia.discover.ui.ineligible.analytics;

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
public final class IneligibleAnalyticManager_Factory implements Factory<IneligibleAnalyticManager> {
  @Override
  @SuppressWarnings("KotlinInternal")
  public IneligibleAnalyticManager get() {
    // A throw null statement raises a NullPointerException, so callers of get() receive that
    // exception and no manager.
    throw null;
  }
}
