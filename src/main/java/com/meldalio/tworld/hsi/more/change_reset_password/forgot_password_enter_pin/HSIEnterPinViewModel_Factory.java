/*
 * Factory binding for HSIEnterPinViewModel, implementing Dagger's Factory interface, whose get()
 * method is the only member and the single way to request an instance.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIEnterPinViewModel_Factory implements Factory<HSIEnterPinViewModel> {
  @Override
  public final HSIEnterPinViewModel get() {
    throw null;
  }
}
