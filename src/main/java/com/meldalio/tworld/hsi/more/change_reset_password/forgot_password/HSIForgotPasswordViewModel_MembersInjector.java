/*
 * Members injector for HSIForgotPasswordViewModel; injectMembers has an empty body, so it sets no
 * field and leaves any instance, even null, untouched.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSIForgotPasswordViewModel_MembersInjector implements MembersInjector<HSIForgotPasswordViewModel> {
  @Override
  public void injectMembers(HSIForgotPasswordViewModel instance) {
  }
}
