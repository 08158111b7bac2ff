/*
 * Members injector for HSIRestartGatewayErrorViewModel; injectMembers has an empty body, so it
 * sets no field and leaves any instance, even null, untouched.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.error;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSIRestartGatewayErrorViewModel_MembersInjector implements MembersInjector<HSIRestartGatewayErrorViewModel> {
  @Override
  public void injectMembers(HSIRestartGatewayErrorViewModel instance) {
  }
}
