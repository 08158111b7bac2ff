/*
 * Turns a resend tap for one contact into a single ContactEvent.OnResendClick event that carries
 * the contact, the kids list and the Context captured when this object was built.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.content.Context
import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.KidsContactDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid

internal class ContactsListViewLambda22(
    private val handleAction: Function1<ContactEvent, Unit>,
    private val contact: KidsContactDetail,
    private val kidsList: List<Kid>,
    private val context: Context
) : Function0<Unit> {

    /**
     * Each call sends a new event object, so repeated taps produce repeated events.
     */
    override fun invoke() {
        handleAction.invoke(ContactEvent.OnResendClick(contact, kidsList, context))
    }
}
