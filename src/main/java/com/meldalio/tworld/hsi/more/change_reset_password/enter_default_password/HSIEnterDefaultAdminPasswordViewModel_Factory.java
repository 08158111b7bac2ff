/*
 * Declares the Dagger Factory for HSIEnterDefaultAdminPasswordViewModel, whose get() raises an
 * exception instead of returning a view model.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.enter_default_password;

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
public final class HSIEnterDefaultAdminPasswordViewModel_Factory implements Factory<HSIEnterDefaultAdminPasswordViewModel> {
  @Override
  public HSIEnterDefaultAdminPasswordViewModel get() {
    // A null throw operand triggers NullPointerException, so each call to get() ends abnormally.
    throw null;
  }
}
