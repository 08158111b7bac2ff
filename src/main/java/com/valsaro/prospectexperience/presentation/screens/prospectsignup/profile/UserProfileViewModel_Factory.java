/*
 * Implements Dagger's Factory contract for UserProfileViewModel, so a component can ask for that
 * type through get(); the scope and qualifier metadata annotations carry no values.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserProfileViewModel_Factory implements Factory<UserProfileViewModel> {
  @Override
  public UserProfileViewModel get() {
    throw null;
  }
}
