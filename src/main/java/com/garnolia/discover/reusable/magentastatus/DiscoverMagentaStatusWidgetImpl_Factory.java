/*
 * Dagger factory for DiscoverMagentaStatusWidgetImpl that needs no inputs and calls the public
 * no-argument constructor directly.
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
public final class DiscoverMagentaStatusWidgetImpl_Factory implements Factory<DiscoverMagentaStatusWidgetImpl> {
  @Override
  public DiscoverMagentaStatusWidgetImpl get() {
    // The factory keeps no state, so each get() returns a new, separate instance instead of
    // reusing an earlier one.
    return new DiscoverMagentaStatusWidgetImpl();
  }

  public static final class InstanceHolder {
  }
}
