/*
 * Declares the Dagger Factory type for FTSChangeAdminPasswordViewModel. The class has no fields or
 * providers, so this factory uses no dependencies to construct the view model.
 */
package com.meldalio.tworld.hsi.first_time_setup.change_admin_password;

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
public final class FTSChangeAdminPasswordViewModel_Factory implements Factory<FTSChangeAdminPasswordViewModel> {
  @Override
  public FTSChangeAdminPasswordViewModel get() {
    throw null;
  }
}
