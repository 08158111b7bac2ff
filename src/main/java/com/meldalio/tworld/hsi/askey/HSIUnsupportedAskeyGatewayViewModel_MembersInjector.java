/*
 * Implements Dagger's MembersInjector for HSIUnsupportedAskeyGatewayViewModel, and injectMembers
 * has an empty body, so calling it leaves the instance unchanged.
 */
package com.meldalio.tworld.hsi.askey;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSIUnsupportedAskeyGatewayViewModel_MembersInjector implements MembersInjector<HSIUnsupportedAskeyGatewayViewModel> {
  @Override
  public void injectMembers(HSIUnsupportedAskeyGatewayViewModel instance) {
  }
}
