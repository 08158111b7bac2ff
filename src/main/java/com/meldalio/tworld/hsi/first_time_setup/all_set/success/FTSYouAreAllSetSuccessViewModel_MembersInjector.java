/*
 * Implements Dagger's member-injection contract for FTSYouAreAllSetSuccessViewModel. It injects no
 * fields or methods and leaves the instance as it was constructed.
 */
package com.meldalio.tworld.hsi.first_time_setup.all_set.success;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSYouAreAllSetSuccessViewModel_MembersInjector implements MembersInjector<FTSYouAreAllSetSuccessViewModel> {
  /**
   * The body is empty, so any instance, including null, passes through unchanged and without an
   * exception.
   */
  @Override
  public void injectMembers(FTSYouAreAllSetSuccessViewModel instance) {
  }
}
