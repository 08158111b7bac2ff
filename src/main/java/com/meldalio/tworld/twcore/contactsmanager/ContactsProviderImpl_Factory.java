/*
 * Dagger factory for ContactsProviderImpl, built from the Hilt application-qualified Context. The
 * empty scope metadata means the binding is unscoped. Each request therefore gets a fresh instance
 * from get(), which reads the context provider and passes it to newInstance.
 */
package com.meldalio.tworld.twcore.contactsmanager;

import android.content.Context;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ContactsProviderImpl_Factory implements Factory<ContactsProviderImpl> {
  private final Provider<Context> contextProvider;

  public ContactsProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactsProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ContactsProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new ContactsProviderImpl_Factory(contextProvider);
  }

  /**
   * newInstance is public, so component code can construct the provider directly from a Context it
   * already holds.
   */
  public static ContactsProviderImpl newInstance(Context context) {
    return new ContactsProviderImpl(context);
  }
}
