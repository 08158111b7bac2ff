/*
 * Hilt module in the singleton component that maps the two contacts interfaces to their Impl
 * classes. Any class that injects ContactsProvider or ContactsRepository receives the matching
 * implementation.
 */
package com.meldalio.tworld.twcore.di

import com.meldalio.tworld.twcore.contactsmanager.ContactsProviderImpl
import com.meldalio.tworld.twcore.contactsmanager.ContactsRepositoryImpl
import com.meldalio.tworld.twcoreinterface.contactsmanager.ContactsProvider
import com.meldalio.tworld.twcoreinterface.contactsmanager.ContactsRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
abstract class BindingModule {

    /**
     * There is no body here, so Dagger must be able to build ContactsProviderImpl itself.
     */
    @Binds
    abstract fun bindContactsProvider(contactsProvider: ContactsProviderImpl): ContactsProvider

    @Binds
    abstract fun bindContactsRepository(contactsRepository: ContactsRepositoryImpl): ContactsRepository
}
