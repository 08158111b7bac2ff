/*
 * Declares the Dagger Factory type for FTSYouAreAllSetEnterAdminPasswordViewModel, the provider
 * that Dagger asks for that view model by calling get().
 */
package com.meldalio.tworld.hsi.first_time_setup.all_set.enter_admin_password;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FTSYouAreAllSetEnterAdminPasswordViewModel_Factory implements Factory<FTSYouAreAllSetEnterAdminPasswordViewModel> {
  @Override
  public FTSYouAreAllSetEnterAdminPasswordViewModel get() {
    throw null;
  }
}
