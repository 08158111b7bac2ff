/*
 * Implements IContactRepository on top of SyncUpApiService, reached by casting
 * SyncUpApiClient.apiService on each call. Network calls return the service's NetworkResult as is.
 * Only fetchContactList also keeps the returned list in memory. getContactList, getContact and
 * removeContact read or change just that in-memory list, so they see contacts only after a
 * successful fetch, and removeContact never reaches the server.
 */
package com.meldalio.tworld.connect.contacts

import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiClient
import com.meldalio.tworld.connect.data.remote.syncup.api.SyncUpApiService
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.Contact
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.CreateContactRequest
import com.meldalio.tworld.feature.connectinterface.repository.IContactRepository
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import javax.inject.Singleton
import okhttp3.MultipartBody

@Singleton
class ContactRepository(
    private val apiClient : SyncUpApiClient
) : IContactRepository {

    /**
     * Null until a successful fetchContactList; a Success whose data is null sets it back to null.
     */
    private var contacts: List<Contact>? = null
    /**
     * Returns an empty list before the first successful fetch.
     */
    override fun getContactList(): List<Contact> = contacts.orEmpty()

    /**
     * Searches only the cached list. Throws NoSuchElementException before any successful fetch or
     * when no id matches.
     */
    override fun getContact(contactId: String): Contact {
        return contacts.orEmpty().first { it.id == contactId }
    }

    override fun removeContact(contactId: String) {
        // Does nothing while the list is null; otherwise it drops every entry with that id.
        contacts = contacts?.filter { it.id != contactId }
    }

    /**
     * The cast throws ClassCastException if apiService is another service type.
     */
    override suspend fun createContact(
        request: CreateContactRequest
    ) = (apiClient.apiService as SyncUpApiService)
        .createContact(request)

    override suspend fun updateContact(
        contactId: String,
        request: CreateContactRequest
    ) = (apiClient.apiService as SyncUpApiService)
        .updateContact(contactId, request)

    override suspend fun fetchContactDetails(
        contactId: String
    ) = (apiClient.apiService as SyncUpApiService)
        .fetchContact(contactId)

    // Caches the fetched list so getContact/removeContact can work on it locally
    override suspend fun fetchContactList() = (apiClient.apiService as SyncUpApiService)
        .fetchContacts().also {
            if (it is NetworkResult.Success) {
                // Non-success results skip this, so the previous list stays in place after a
                // failed refresh.
                contacts = it.response.data?.contactList
            }
        }

    override suspend fun deleteContact(
        contactId: String
    ) = (apiClient.apiService as SyncUpApiService)
        .deleteContact(contactId)

    override suspend fun uploadContactAvatar(
        contactId: String,
        file: MultipartBody.Part
    ) = (apiClient.apiService as SyncUpApiService)
        .uploadContactIcon(contactId, file)

}
