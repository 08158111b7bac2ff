/*
 * Restarts ContactsListView for one contact with the same contact, kids list, callback, Context,
 * values and LanguageService it held when first composed. The Compose runtime can then recompose
 * that row alone when its state changes, without rebuilding the parent list.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.KidsContactDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ContactsListViewLambda3(
    private val contact: KidsContactDetail,
    private val kidsList: List<Kid>,
    private val handleAction: Function1<ContactEvent, Unit>,
    private val context: Context,
    private val values: TWValues,
    private val localLanguageService: LanguageService,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The force argument is not read; the low bit of the saved mask is set to force recomposition,
     * and updateChangedFlags adjusts the remaining bits for this repeat call.
     */
    override fun invoke(composer: Composer, force: Int) {
        ContactsListView(contact, kidsList, handleAction, context, values, localLanguageService, composer, updateChangedFlags(changed or 1))
    }
}
