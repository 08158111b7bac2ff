package com.meldalio.tworld.connect.contacts.state

/**
 * The three lists, deleteContactId and contactType are nullable. A null list and an empty list are
 * not equal.
 */
data class ContactListScreenState(

    val loading: Boolean,

    val contactList: List<*>?,

    val kidList: List<*>?,

    val contactDetailList: List<*>?,

    val isPhoneContactPermissionDialogRequested: Boolean,

    val showDeleteContactDialog: Boolean,

    val deleteContactId: String?,

    val contactType: String?,
)
