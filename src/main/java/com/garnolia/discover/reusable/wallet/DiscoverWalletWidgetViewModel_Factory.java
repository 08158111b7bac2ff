/*
 * Dagger factory meant to supply DiscoverWalletWidgetViewModel through get(), with no fields and
 * no dependencies to pass on.
 */
package com.garnolia.discover.reusable.wallet;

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
public final class DiscoverWalletWidgetViewModel_Factory implements Factory<DiscoverWalletWidgetViewModel> {
  @Override
  @SuppressWarnings("KotlinInternal")
  public DiscoverWalletWidgetViewModel get() {
    // A throw null statement throws a NullPointerException, so every call ends in that exception
    // and returns nothing.
    throw null;
  }
}
