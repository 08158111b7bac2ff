/*
 * Dagger Factory for ContactListViewModel, unscoped and unqualified by its empty metadata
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
public final class ContactListViewModel_Factory implements Factory<ContactListViewModel> {
  @Override
  public ContactListViewModel get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
