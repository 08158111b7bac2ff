/*
 * Declares a suspending save that takes a nullable phone-number list and returns contacts, plus
 * sync and permission checks.
 */
package com.meldalio.tworld.twcoreinterface.contactsmanager

import com.meldalio.tworld.twcoreinterface.model.Contacts

interface ContactsRepository {
    suspend fun saveContacts(phoneNumbers: ArrayList<String>?): List<Contacts>
    fun isSynced(): Boolean

    fun hasPermission(): Boolean
}
