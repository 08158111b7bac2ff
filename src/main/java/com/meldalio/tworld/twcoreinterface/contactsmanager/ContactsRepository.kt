package com.meldalio.tworld.twcoreinterface.contactsmanager

interface ContactsRepository {
    suspend fun saveContacts(contacts: ArrayList<ContactsDBItem>)
    /**
     * Plain synchronous check, unlike saveContacts, which must run in a coroutine.
     */
    fun isSynced(): Boolean
}
