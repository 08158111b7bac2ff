package com.meldalio.tworld.feature.connectinterface.repository

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.Contact
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.CreateContactRequest

import okhttp3.MultipartBody

/**
 * The suspend calls return untyped Any? results. getContactList, getContact and removeContact are
 * plain calls with a typed result or none.
 */
interface IContactRepository {
    suspend fun createContact(request: CreateContactRequest): Any?
    
    suspend fun fetchContactList(): Any?
    
    suspend fun fetchContactDetails(contactId: String): Any?
    
    suspend fun updateContact(contactId: String,
        request: CreateContactRequest): Any?
    
    suspend fun deleteContact(contactId: String): Any?
    
    suspend fun uploadContactAvatar(contactId: String,
        file: MultipartBody.Part): Any?
    
    fun getContactList(): List<Contact>
    
    /**
     * The return type is non-null, so an unmatched contactId cannot yield null; an implementation
     * must return some Contact or throw.
     */
    fun getContact(contactId: String): Contact
    
    fun removeContact(contactId: String)
    
}
