/*
 * Dagger factory for ContactsRepositoryImpl, which is assembled from a CoreUtility, a
 * ContactsProvider and an ICmsRepository. The three providers are stored at construction. get()
 * resolves them and passes the values to newInstance, which calls the constructor with the same
 * argument order. The metadata records singleton scope and no qualifiers, so the component holds
 * the shared repository while this factory builds a new one each time it is asked.
 */
package com.meldalio.tworld.twcore.contactsmanager;

import com.meldalio.tworld.cmsinterface.domain.ICmsRepository;
import com.meldalio.tworld.twcoreinterface.contactsmanager.ContactsProvider;
import com.valsaro.core.model.util.CoreUtility;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ContactsRepositoryImpl_Factory implements Factory<ContactsRepositoryImpl> {
  private final Provider<CoreUtility> coreUtilityProvider;

  private final Provider<ContactsProvider> contactsProviderProvider;

  private final Provider<ICmsRepository> cmsRepositoryProvider;

  public ContactsRepositoryImpl_Factory(Provider<CoreUtility> coreUtilityProvider,
      Provider<ContactsProvider> contactsProviderProvider, Provider<ICmsRepository> cmsRepositoryProvider) {
    this.coreUtilityProvider = coreUtilityProvider;
    this.contactsProviderProvider = contactsProviderProvider;
    this.cmsRepositoryProvider = cmsRepositoryProvider;
  }

  @Override
  public ContactsRepositoryImpl get() {
    // Arguments are resolved left to right: core utility, contacts provider, then CMS repository.
    // A provider that fails stops the later ones from being asked.
    return newInstance(coreUtilityProvider.get(), contactsProviderProvider.get(), cmsRepositoryProvider.get());
  }

  public static ContactsRepositoryImpl_Factory create(Provider<CoreUtility> coreUtilityProvider,
      Provider<ContactsProvider> contactsProviderProvider, Provider<ICmsRepository> cmsRepositoryProvider) {
    return new ContactsRepositoryImpl_Factory(coreUtilityProvider, contactsProviderProvider, cmsRepositoryProvider);
  }

  public static ContactsRepositoryImpl newInstance(CoreUtility coreUtility, ContactsProvider contactsProvider,
      ICmsRepository cmsRepository) {
    return new ContactsRepositoryImpl(coreUtility, contactsProvider, cmsRepository);
  }
}
