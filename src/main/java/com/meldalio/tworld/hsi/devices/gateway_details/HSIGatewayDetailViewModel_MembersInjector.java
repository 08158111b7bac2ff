/*
 * Provides Dagger's members injector for HSIGatewayDetailViewModel; injectMembers has an empty
 * body, so the instance passed in is left as it was.
 */
package com.meldalio.tworld.hsi.devices.gateway_details;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HSIGatewayDetailViewModel_MembersInjector implements MembersInjector<HSIGatewayDetailViewModel> {
  @Override
  public void injectMembers(HSIGatewayDetailViewModel instance) {
  }
}
