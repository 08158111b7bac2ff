/*
 * Renders one row of the contacts list from its index. Admin contacts get a plain contactsListView
 * row. Every other contact is wrapped in swipeBoxWithContent, which receives a cancel callback
 * bound to that contact and a swipe-state callback. That callback shares currentSwipeState with
 * all other rows, so the rows can coordinate which one stays swiped open.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.KidsContactDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlinx.coroutines.CoroutineScope

internal class ContactListItemContent(
    private val items: List<*>,
    private val kidsList: List<Kid>,
    private val handleAction: (ContactEvent) -> Unit,
    private val context: Context,
    private val values: TWValues,
    private val localLanguageService: LanguageService,
    private val coroutineScope: CoroutineScope,
    private val currentSwipeState: MutableState<SwipeableState<Int>?>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The unchecked cast throws ClassCastException if items holds anything other than
        // KidsContactDetail; ContactListLazyScope passes a list of that type.
        val contact = items[index] as KidsContactDetail
        if (contact.isAdminContact()) {
            contactsListView(
                contact = contact,
                kidsList = kidsList,
                handleAction = handleAction,
                context = context,
                values = values,
                localLanguageService = localLanguageService
            )
        } else {
            // Fresh callback objects are created on each recomposition of the row.
            swipeBoxWithContent(
                contact = contact,
                kidsList = kidsList,
                handleAction = handleAction,
                onCancel = ContactListCancelAction(handleAction, contact),
                index = index,
                onSwipeStateChange = ContactListSwipeStateChange(coroutineScope, currentSwipeState)
            )
        }
    }
}
