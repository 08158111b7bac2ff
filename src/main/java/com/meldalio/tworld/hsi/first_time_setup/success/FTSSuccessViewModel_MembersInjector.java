/*
 * Member injector for FTSSuccessViewModel. The view model has no injected fields, so injectMembers
 * leaves the instance untouched.
 */
package com.meldalio.tworld.hsi.first_time_setup.success;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSSuccessViewModel_MembersInjector implements MembersInjector<FTSSuccessViewModel> {
  @Override
  public void injectMembers(FTSSuccessViewModel instance) {
    // No injected members.
  }
}
