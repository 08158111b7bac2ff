package com.meldalio.tworld.twcore.contactsmanager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for ContactsProviderImpl, carrying the qualifier and scope metadata.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ContactsProviderImpl_Factory implements Factory<ContactsProviderImpl> {
  @Override
  public final ContactsProviderImpl get() {
    throw null;
  }
}
