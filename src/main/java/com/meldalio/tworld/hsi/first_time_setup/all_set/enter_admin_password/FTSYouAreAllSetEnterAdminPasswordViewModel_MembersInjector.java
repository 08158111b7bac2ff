/*
 * Implements Dagger's member-injection contract for FTSYouAreAllSetEnterAdminPasswordViewModel. It
 * performs no field or method injection, so the instance stays exactly as it was constructed.
 */
package com.meldalio.tworld.hsi.first_time_setup.all_set.enter_admin_password;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FTSYouAreAllSetEnterAdminPasswordViewModel_MembersInjector implements MembersInjector<FTSYouAreAllSetEnterAdminPasswordViewModel> {
  /**
   * The body is empty, so passing any instance, even null, has no effect and throws nothing.
   */
  @Override
  public void injectMembers(FTSYouAreAllSetEnterAdminPasswordViewModel instance) {
  }
}
