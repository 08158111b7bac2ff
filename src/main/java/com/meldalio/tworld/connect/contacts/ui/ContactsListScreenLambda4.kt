/*
 * Restarts ContactsListScreen with the arguments it held when first composed, so the Compose
 * runtime can recompose that screen alone; the Int passed to invoke is ignored and the saved
 * changed mask is reused instead.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.connect.contacts.state.ContactListScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.ContactListViewModel

internal class ContactsListScreenLambda4(
    private val uiState: ContactListScreenState,
    private val handleAction: Function1<ContactEvent, Unit>,
    private val contactListViewModel: ContactListViewModel,
    private val argument: Bundle,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * changed or 1 sets the low bit, which makes the call recompose instead of skipping;
     * updateChangedFlags rewrites the saved mask before it is reused.
     */
    override fun invoke(composer: Composer, force: Int) {
        ContactsListScreen(uiState, handleAction, contactListViewModel, argument, composer, updateChangedFlags(changed or 1))
    }
}
