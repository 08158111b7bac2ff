/*
 * Registers a Dagger Factory for HSIChangePasswordAfterResetViewModel; its get() produces no
 * object, and every call ends in an exception.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.change_password_after_reset;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HSIChangePasswordAfterResetViewModel_Factory implements Factory<HSIChangePasswordAfterResetViewModel> {
  @Override
  public HSIChangePasswordAfterResetViewModel get() {
    // Throwing null raises NullPointerException, so nothing downstream can obtain this view model
    // through this factory.
    throw null;
  }
}
