/*
 * A MembersInjector for HSIEnterNewAdminPasswordViewModel whose single method has no body.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.enter_new_password;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HSIEnterNewAdminPasswordViewModel_MembersInjector implements MembersInjector<HSIEnterNewAdminPasswordViewModel> {

  // The argument is never touched, so injection leaves any instance, including null, as it was.
  @Override
  public void injectMembers(HSIEnterNewAdminPasswordViewModel instance) {
  }

}
