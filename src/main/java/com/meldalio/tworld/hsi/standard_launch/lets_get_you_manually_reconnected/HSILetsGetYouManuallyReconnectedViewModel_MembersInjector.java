/*
 * Members injector for HSILetsGetYouManuallyReconnectedViewModel; injectMembers has an empty body,
 * so calling it leaves the instance exactly as it was.
 */
package com.meldalio.tworld.hsi.standard_launch.lets_get_you_manually_reconnected;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSILetsGetYouManuallyReconnectedViewModel_MembersInjector implements MembersInjector<HSILetsGetYouManuallyReconnectedViewModel> {
  @Override
  public void injectMembers(HSILetsGetYouManuallyReconnectedViewModel instance) {
  }
}
