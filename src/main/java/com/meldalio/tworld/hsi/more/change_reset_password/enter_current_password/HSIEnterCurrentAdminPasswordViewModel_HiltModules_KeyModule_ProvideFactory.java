/*
 * A Factory<Boolean> whose get() always answers TRUE; it reads no input and keeps no state, and
 * its InstanceHolder is empty.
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
public final class HSIEnterCurrentAdminPasswordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Hands out the cached Boolean.TRUE, the same object on each call.
    return Boolean.TRUE;
  }

  public static final class InstanceHolder {
  }
}
