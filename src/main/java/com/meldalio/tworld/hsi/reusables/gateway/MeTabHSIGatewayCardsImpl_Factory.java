/*
 * Dagger Factory for MeTabHSIGatewayCardsImpl. Its get calls the no-argument constructor each
 * time, so no instance is shared between calls.
 */
package com.meldalio.tworld.hsi.reusables.gateway;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeTabHSIGatewayCardsImpl_Factory implements Factory<MeTabHSIGatewayCardsImpl> {
  @Override
  public final MeTabHSIGatewayCardsImpl get() {
    return new MeTabHSIGatewayCardsImpl();
  }

  public static final class InstanceHolder {
  }
}
