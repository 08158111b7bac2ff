/*
 * Declares the Dagger Factory for AccountProfileViewModel, carrying scope and qualifier metadata
 * annotations without arguments; callers obtain the view model through its single get method.
 */
package com.meldalio.tworld.metab.settings.profile;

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
public final class AccountProfileViewModel_Factory implements Factory<AccountProfileViewModel> {
  @Override
  public AccountProfileViewModel get() {
    throw null;
  }
}
