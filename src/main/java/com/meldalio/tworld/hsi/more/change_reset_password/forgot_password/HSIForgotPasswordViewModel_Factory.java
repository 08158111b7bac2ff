/*
 * Factory binding for HSIForgotPasswordViewModel, implementing Dagger's Factory interface, whose
 * get() method is the only member and the single way to request an instance.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIForgotPasswordViewModel_Factory implements Factory<HSIForgotPasswordViewModel> {
  @Override
  public final HSIForgotPasswordViewModel get() {
    throw null;
  }
}
