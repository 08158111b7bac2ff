package com.meldalio.tworld.twcoreinterface.contactsmanager

interface ContactsProvider {
    /**
     * Takes and returns a mutable ArrayList of ContactsDBItem, not a read-only List.
     */
    fun filterContacts(contacts: ArrayList<ContactsDBItem>): ArrayList<ContactsDBItem>
}
