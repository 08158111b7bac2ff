/*
 * Dagger factory meant to supply IneligibleUserViewModel through get(), with no fields and no
 * dependencies to pass on.
 */
package com.garnolia.discover.ui.ineligible;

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
public final class IneligibleUserViewModel_Factory implements Factory<IneligibleUserViewModel> {
  @Override
  @SuppressWarnings("KotlinInternal")
  public IneligibleUserViewModel get() {
    // A throw null statement throws a NullPointerException, so each call ends in that exception
    // and returns nothing.
    throw null;
  }
}
