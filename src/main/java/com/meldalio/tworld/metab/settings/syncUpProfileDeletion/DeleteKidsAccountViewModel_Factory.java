/*
 * Dagger Factory typed to DeleteKidsAccountViewModel; the empty ScopeMetadata and
 * QualifierMetadata record that this binding has no scope and no qualifier.
 */
package com.meldalio.tworld.metab.settings.syncUpProfileDeletion;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteKidsAccountViewModel_Factory implements Factory<DeleteKidsAccountViewModel> {
  @Override
  public DeleteKidsAccountViewModel get() {
    throw null;
  }
}
