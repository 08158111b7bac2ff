/*
 * Exposes HistoryInteractor to Dagger through the Factory interface, and its empty scope and
 * qualifier markers record an unscoped, unqualified binding.
 */
package com.meldalio.tworld.connect.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HistoryInteractor_Factory implements Factory<HistoryInteractor> {
  @Override
  public HistoryInteractor get() {
    throw null;
  }
}
