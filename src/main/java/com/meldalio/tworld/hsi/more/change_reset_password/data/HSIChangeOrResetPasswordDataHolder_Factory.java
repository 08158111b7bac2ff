/*
 * A Dagger Factory that builds HSIChangeOrResetPasswordDataHolder with its no-argument
 * constructor; unlike the view model factories here, get() returns an actual object.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.data;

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
public final class HSIChangeOrResetPasswordDataHolder_Factory implements Factory<HSIChangeOrResetPasswordDataHolder> {
  @Override
  public HSIChangeOrResetPasswordDataHolder get() {
    // Each call constructs a fresh holder, and the factory caches nothing between calls.
    return new HSIChangeOrResetPasswordDataHolder();
  }

  public static final class InstanceHolder {
  }
}
