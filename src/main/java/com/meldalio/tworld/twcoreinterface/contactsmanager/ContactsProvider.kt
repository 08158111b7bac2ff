package com.meldalio.tworld.twcoreinterface.contactsmanager

import com.meldalio.tworld.twcoreinterface.model.Contacts

interface ContactsProvider {
    /**
     * Takes the phone numbers to look up and returns a mutable ArrayList of the contacts found.
     */
    fun filterContacts(phoneNumbers: ArrayList<String>): ArrayList<Contacts>
}
