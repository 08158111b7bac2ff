/*
 * Exposes HSIEnterCurrentAdminPasswordViewModel to Dagger through Factory, but get() never returns
 * an instance.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.enter_current_password;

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
public final class HSIEnterCurrentAdminPasswordViewModel_Factory implements Factory<HSIEnterCurrentAdminPasswordViewModel> {
  @Override
  public HSIEnterCurrentAdminPasswordViewModel get() {
    // Throwing null makes the runtime raise NullPointerException on every call to get().
    throw null;
  }
}
