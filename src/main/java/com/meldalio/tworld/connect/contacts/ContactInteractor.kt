/*
 * Moves contact operations onto the IO dispatcher before calling the contact repository, so
 * callers on the main thread can call these suspend functions directly. Each method wraps one
 * repository call in withContext and returns that call's result unchanged; nothing is cached or
 * mapped here.
 */
package com.meldalio.tworld.connect.contacts

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.CreateContactRequest
import com.meldalio.tworld.feature.connectinterface.repository.IContactRepository
import com.meldalio.tworld.feature.connectinterface.repository.IKidsWatchRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * Holds no state of its own beyond the injected repositories and dispatchers, so a single shared
 * instance serves all callers.
 */
@Singleton
class ContactInteractor @Inject constructor(
    val contactRepository: IContactRepository,
    private val coroutineDispatcher: StandardDispatchers,
    val kidsWatchRepository: IKidsWatchRepository
) {
    /**
     * The repository may also refresh its in-memory contact list here, which later local lookups
     * depend on.
     */
    suspend fun getContacts() = withContext(coroutineDispatcher.ioDispatcher) {
        contactRepository.fetchContactList()
    }

    suspend fun createContact(
        createContactRequest: CreateContactRequest
    ) = withContext(coroutineDispatcher.ioDispatcher) {
        contactRepository.createContact(createContactRequest)
    }

    suspend fun updateContact(
        contactId: String,
        contact: CreateContactRequest
    ) = withContext(coroutineDispatcher.ioDispatcher) {
        contactRepository.updateContact(contactId, contact)
    }

    /**
     * Deletes on the server only; any local list the repository keeps is not changed by this call.
     */
    suspend fun deleteContact(contactId: String) = withContext(coroutineDispatcher.ioDispatcher) {
        contactRepository.deleteContact(contactId)
    }

    /**
     * The multipart part is passed unchanged to uploadContactAvatar along with the contact id.
     */
    suspend fun updateContactAvatar(
        contactId: String,
        image: MultipartBody.Part
    ) = withContext(coroutineDispatcher.ioDispatcher) {
        contactRepository.uploadContactAvatar(
            contactId,
            image
        )
    }
}
