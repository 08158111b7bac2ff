/*
 * Dagger factory meant to supply TuesdayInboxViewModel through get(), with no fields and no
 * dependencies to pass on.
 */
package com.garnolia.discover.reusable.inbox;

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
public final class TuesdayInboxViewModel_Factory implements Factory<TuesdayInboxViewModel> {
  @Override
  @SuppressWarnings("KotlinInternal")
  public TuesdayInboxViewModel get() {
    // A throw null statement throws a NullPointerException, so each call ends in that exception
    // and returns nothing.
    throw null;
  }
}
