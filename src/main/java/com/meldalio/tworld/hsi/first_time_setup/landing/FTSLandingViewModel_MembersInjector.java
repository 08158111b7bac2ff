/*
 * injectMembers has no body, so injecting members into an FTSLandingViewModel never alters it, and
 * the call may be made any number of times.
 */
package com.meldalio.tworld.hsi.first_time_setup.landing;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSLandingViewModel_MembersInjector implements MembersInjector<FTSLandingViewModel> {
  @Override
  public void injectMembers(FTSLandingViewModel instance) {
  }
}
