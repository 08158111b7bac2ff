/*
 * Members injector for FTSEnterAdminPasswordViewModel whose injectMembers leaves the given
 * instance unchanged, so calling it at any point, or more than once, has no effect.
 */
package com.meldalio.tworld.hsi.first_time_setup.enter_admin_password;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSEnterAdminPasswordViewModel_MembersInjector implements MembersInjector<FTSEnterAdminPasswordViewModel> {
  @Override
  public void injectMembers(FTSEnterAdminPasswordViewModel instance) {
  }
}
