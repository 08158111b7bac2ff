/*
 * Implements Dagger's member-injection contract for FTSAwaitGatewayRestartViewModel. It performs
 * no field or method injection and leaves the instance exactly as it was constructed.
 */
package com.meldalio.tworld.hsi.first_time_setup.await_restart;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSAwaitGatewayRestartViewModel_MembersInjector implements MembersInjector<FTSAwaitGatewayRestartViewModel> {
  /**
   * The body is empty, so any argument, even null, has no effect and throws no exception.
   */
  @Override
  public void injectMembers(FTSAwaitGatewayRestartViewModel instance) {
  }
}
