/*
 * Implements MembersInjector for HSIChangePasswordAfterResetViewModel without injecting any field
 * or method.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.change_password_after_reset;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HSIChangePasswordAfterResetViewModel_MembersInjector implements MembersInjector<HSIChangePasswordAfterResetViewModel> {

  // The body is empty, so the instance passed in, null or not, is never read or changed, and the
  // call cannot fail.
  @Override
  public void injectMembers(HSIChangePasswordAfterResetViewModel instance) {
  }

}
