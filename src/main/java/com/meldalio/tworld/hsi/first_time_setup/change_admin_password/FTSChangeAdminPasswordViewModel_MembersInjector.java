/*
 * Member injector for FTSChangeAdminPasswordViewModel. injectMembers has an empty body, so the
 * instance passed in comes back with no fields or methods injected.
 */
package com.meldalio.tworld.hsi.first_time_setup.change_admin_password;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSChangeAdminPasswordViewModel_MembersInjector implements MembersInjector<FTSChangeAdminPasswordViewModel> {
  @Override
  public void injectMembers(FTSChangeAdminPasswordViewModel instance) {
  }
}
