/*
 * Members injector for HSIGatewayInfoViewModel; injectMembers has an empty body, so it sets no
 * field and leaves any instance untouched.
 */
package com.meldalio.tworld.hsi.more.gateway_info;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSIGatewayInfoViewModel_MembersInjector implements MembersInjector<HSIGatewayInfoViewModel> {
  @Override
  public void injectMembers(HSIGatewayInfoViewModel instance) {
  }
}
