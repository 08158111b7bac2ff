/*
 * Defines the contact calls: create, list, read, update, delete and avatar upload, each returning
 * the service's wrapped reply. It also offers getters that read or drop contacts without
 * suspending.
 */
package com.meldalio.tworld.feature.connectinterface.repository

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.Contact
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.ContactList
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.CreateContactRequest

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import okhttp3.MultipartBody

/**
 * The suspend calls return the service's results. getContactList, getContact and removeContact are
 * plain calls with a typed result or none.
 */
interface IContactRepository {
    suspend fun createContact(request: CreateContactRequest): NetworkResult<BaseResponse<Contact>>
    
    suspend fun fetchContactList(): NetworkResult<BaseResponse<ContactList>>
    
    suspend fun fetchContactDetails(contactId: String): NetworkResult<BaseResponse<Contact>>
    
    /**
     * Reuses CreateContactRequest as its body, so creating and updating send the same fields.
     */
    suspend fun updateContact(contactId: String,
        request: CreateContactRequest): NetworkResult<BaseResponse<Contact>>
    
    suspend fun deleteContact(contactId: String): NetworkResult<BaseResponse<Any>>
    
    /**
     * The avatar goes as one multipart part that the caller builds; the reply is a Contact.
     */
    suspend fun uploadContactAvatar(contactId: String,
        file: MultipartBody.Part): NetworkResult<BaseResponse<Contact>>
    
    fun getContactList(): List<Contact>
    
    /**
     * The return type is a non-null Contact, so an implementation must produce a Contact or throw
     * for an id it does not hold.
     */
    fun getContact(contactId: String): Contact
    
    fun removeContact(contactId: String)
    
}
