/*
 * Dagger factory for CreateUserProfileViewModel, which Dagger can query through the Factory
 * interface.
 */
package com.meldalio.tworld.connect.map.syncup_user_onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Because no scope or qualifier is recorded, the binding carries neither.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateUserProfileViewModel_Factory implements Factory<CreateUserProfileViewModel> {
  @Override
  public CreateUserProfileViewModel get() {
    throw null;
  }
}
