/*
 * Members injector for HSIEnterPinViewModel; injectMembers has an empty body, so it sets no field
 * and leaves any instance, even null, untouched.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSIEnterPinViewModel_MembersInjector implements MembersInjector<HSIEnterPinViewModel> {
  @Override
  public void injectMembers(HSIEnterPinViewModel instance) {
  }
}
