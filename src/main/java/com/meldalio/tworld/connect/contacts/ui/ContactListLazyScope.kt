/*
 * Fills a LazyListScope with one item per entry of contactDetailList. The same list goes to the
 * content-type lambda and to ContactListItemContent, which looks up each row by index. Count and
 * lookups therefore agree as long as the list is not changed. All rows share handleAction and the
 * single currentSwipeState holder.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MutableState
import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.KidsContactDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlinx.coroutines.CoroutineScope

/**
 * Content of the contact list's LazyColumn: emits one item per contact.
 */
internal class ContactListLazyScope(
    private val contactDetailList: List<KidsContactDetail>,
    private val kidsList: List<Kid>,
    private val handleAction: (ContactEvent) -> Unit,
    private val context: Context,
    private val values: TWValues,
    private val localLanguageService: LanguageService,
    private val coroutineScope: CoroutineScope,
    private val currentSwipeState: MutableState<SwipeableState<Int>?>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        val lazyLambda = lazyListScope
        // With key null the lazy list keys rows by position, and ContactListItemTypeLambda returns
        // null for every index, so all rows share one content type.
        lazyLambda.items(
            count = contactDetailList.size,
            key = null,
            contentType = ContactListItemTypeLambda(contactDetailList),
            itemContent = ContactListItemContent(
                contactDetailList,
                kidsList,
                handleAction,
                context,
                values,
                localLanguageService,
                coroutineScope,
                currentSwipeState
            )
        )
    }
}
