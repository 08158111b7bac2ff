/*
 * Dagger factory contract for HSILetsGetYouManuallyReconnectedViewModel; it holds no providers or
 * fields, so its only entry point is the no-argument get().
 */
package com.meldalio.tworld.hsi.standard_launch.lets_get_you_manually_reconnected;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSILetsGetYouManuallyReconnectedViewModel_Factory implements Factory<HSILetsGetYouManuallyReconnectedViewModel> {
  @Override
  public HSILetsGetYouManuallyReconnectedViewModel get() {
    throw null;
  }
}
