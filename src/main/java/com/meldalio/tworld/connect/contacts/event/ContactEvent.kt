/*
 * Sealed hierarchy of contact events: singletons for actions without data, and classes carrying
 * ids, flags, a bundle, a Context or analytics attributes, so one exhaustive when can dispatch
 * them all.
 */
package com.meldalio.tworld.connect.contacts.event

import android.content.Context
import android.os.Bundle
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.KidsContactDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid

sealed class ContactEvent {

    object GetContacts : ContactEvent()

    object NavigateBack : ContactEvent()

    object KidList : ContactEvent()

    data class GetArgument(val argument: Bundle?) : ContactEvent()

    data class NavigateToAddEditContactScreen(
        val isEdit: Boolean,
        val selectedPhoneContactId: String
    ) : ContactEvent()

    /**
     * isDialogShown defaults to false, so leaving it out builds the hiding form of the event;
     * contactId and contactType may be null.
     */
    data class ShowDeleteContactDialog(
        val contactId: String?,
        val isDialogShown: Boolean = false,
        val contactType: String?
    ) : ContactEvent()

    data class OnDeleteContact(
        val contactId: String?
    ) : ContactEvent()

    /**
     * A plain class rather than a data class, so two instances are equal only if they are the same
     * object, and there is no generated copy or toString.
     */
    class OnResendClick(
        val contact: KidsContactDetail,
        val kidList: List<Kid>,
        val context: Context
    ) : ContactEvent()

    /**
     * eventCategory defaults to a fixed category, so callers usually pass only the action and the
     * attributes.
     */
    data class OnAnalyticsEvent(
        val eventCategory: String = "Contact Management",
        val eventAction: String,
        val attributeMap: Map<String, String>
    ) : ContactEvent()

    data class OnPhoneContactPermissionRequest(
        val isPermissionRequested: Boolean
    ) : ContactEvent()
}
