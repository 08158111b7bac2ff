/*
 * Dagger Factory for AddEditContactViewModel, unscoped and unqualified by its empty metadata
 * annotations, with no injected dependencies and get as its only member.
 */
package com.meldalio.tworld.connect.contacts.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddEditContactViewModel_Factory implements Factory<AddEditContactViewModel> {
  @Override
  public AddEditContactViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
