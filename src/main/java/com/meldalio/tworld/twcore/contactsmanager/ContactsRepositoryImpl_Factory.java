package com.meldalio.tworld.twcore.contactsmanager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for ContactsRepositoryImpl, carrying the qualifier and scope metadata.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ContactsRepositoryImpl_Factory implements Factory<ContactsRepositoryImpl> {
  @Override
  public final ContactsRepositoryImpl get() {
    throw null;
  }
}
