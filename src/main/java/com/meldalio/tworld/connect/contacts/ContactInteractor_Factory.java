/*
 * Dagger Factory for ContactInteractor, unscoped and unqualified by its empty metadata
 * annotations, with no injected dependencies and get as its only member.
 */
package com.meldalio.tworld.connect.contacts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContactInteractor_Factory implements Factory<ContactInteractor> {
  @Override
  public ContactInteractor get() {
    // Always fails with a NullPointerException.
    throw null;
  }
}
