/*
 * Immutable state for a contact list screen with no defaults, so every field is supplied at
 * construction and changes go through the generated copy().
 */
package com.meldalio.tworld.connect.contacts.state

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.Contact
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.KidsContactDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid

/**
 * All three lists, deleteContactId and contactType may be null, while the three flags are non-null
 * Booleans.
 */
data class ContactListScreenState(

    val loading: Boolean,

    val contactList: List<Contact>?,

    val kidList: List<Kid>?,

    val contactDetailList: List<KidsContactDetail>?,

    val isPhoneContactPermissionDialogRequested: Boolean,

    val showDeleteContactDialog: Boolean,

    val deleteContactId: String?,

    val contactType: String?,
)
