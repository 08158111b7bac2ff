/*
 * Dagger factory that builds DiscoverWalletWidgetImpl through its no-argument constructor, so it
 * holds no providers and injects nothing.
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
public final class DiscoverWalletWidgetImpl_Factory implements Factory<DiscoverWalletWidgetImpl> {
  @Override
  public DiscoverWalletWidgetImpl get() {
    // Nothing is cached here, so each call makes a new object and repeated calls never return the
    // same instance.
    return new DiscoverWalletWidgetImpl();
  }

  public static final class InstanceHolder {
  }
}
