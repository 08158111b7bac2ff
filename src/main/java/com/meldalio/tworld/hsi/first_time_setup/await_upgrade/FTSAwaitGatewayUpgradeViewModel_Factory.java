/*
 * Declares the Dagger Factory type that Hilt uses to look up FTSAwaitGatewayUpgradeViewModel. The
 * class holds no providers or fields, so the view model's construction involves no injected
 * dependencies through this class.
 */
package com.meldalio.tworld.hsi.first_time_setup.await_upgrade;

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
public final class FTSAwaitGatewayUpgradeViewModel_Factory implements Factory<FTSAwaitGatewayUpgradeViewModel> {
  @Override
  public FTSAwaitGatewayUpgradeViewModel get() {
    throw null;
  }
}
