/*
 * Declares the Dagger Factory type for FTSEnterAdminPasswordViewModel, annotated with the scope
 * and qualifier metadata that Dagger reads; it has no fields and takes no constructor
 * dependencies.
 */
package com.meldalio.tworld.hsi.first_time_setup.enter_admin_password;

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
public final class FTSEnterAdminPasswordViewModel_Factory implements Factory<FTSEnterAdminPasswordViewModel> {
  @Override
  public FTSEnterAdminPasswordViewModel get() {
    throw null;
  }
}
