/*
 * Supplies a Boolean for the key module of HSIForgotPasswordViewModel; get() takes no input, reads
 * no state and returns the shared Boolean.TRUE constant on every call, never null.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIForgotPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public final Boolean get() {
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
