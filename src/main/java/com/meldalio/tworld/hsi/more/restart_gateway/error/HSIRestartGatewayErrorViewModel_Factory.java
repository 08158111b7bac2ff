/*
 * Factory binding for HSIRestartGatewayErrorViewModel, implementing Dagger's Factory interface,
 * whose get() method is the only member and the single way to request an instance.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.error;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIRestartGatewayErrorViewModel_Factory implements Factory<HSIRestartGatewayErrorViewModel> {
  @Override
  public final HSIRestartGatewayErrorViewModel get() {
    throw null;
  }
}
