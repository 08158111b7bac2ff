/*
 * Factory binding for ChangeOrResetAdminPasswordValidator, implementing Dagger's Factory
 * interface, whose get() method is the only member and the single way to request a validator.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.validations;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChangeOrResetAdminPasswordValidator_Factory implements Factory<ChangeOrResetAdminPasswordValidator> {
  @Override
  public final ChangeOrResetAdminPasswordValidator get() {
    throw null;
  }
}
