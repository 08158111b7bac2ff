/*
 * Builds the rows of the add/edit contact list as a function that a lazy column runs on its
 * LazyListScope. It captures the screen state, the view model and the UI helpers once, when the
 * object is created, and reads them each time it runs. A header row always comes first. In add
 * mode a Next button row follows. In edit mode there is a connected-children header, then one row
 * per assigned child, and a delete section unless the contact type is "ADMIN". User actions go
 * back to the view model as events.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.meldalio.tworld.connect.R as ConnectR
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.trackDeleteContactClick
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlinx.coroutines.CoroutineScope

/**
 * Because the class implements (LazyListScope) -> Unit, an instance can be passed wherever a lazy
 * column content lambda is expected; rows reflect only the uiState it was built with.
 */
internal class AddEditContactLazyColumnContent(
    private val uiState: AddEditContactScreenState,
    private val localLanguageService: LanguageService,
    private val colours: TWColours,
    private val values: TWValues,
    private val addEditContactViewModel: AddEditContactViewModel,
    private val focusRequester: FocusRequester,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val columnScope: ColumnScope,
) : (LazyListScope) -> Unit {

    /**
     * Rows appear in the order these item calls are made, so moving a block here reorders the
     * screen.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            HeaderItem(
                uiState = uiState,
                localLanguageService = localLanguageService,
                colours = colours,
                values = values,
                addEditContactViewModel = addEditContactViewModel,
                focusRequester = focusRequester
            )
        }
        // NextButtonItem and ConnectedChildrenItem are built first and then invoked with the
        // item's LazyItemScope through (this).
        if (!uiState.isEdit) {
            lazyColumn.item {
                NextButtonItem(
                    localLanguageService,
                    values,
                    uiState,
                    addEditContactViewModel,
                    coroutineScope,
                    listState
                )(this)
            }
        }

        // This check and the two below are separate, but they share isEdit, so the edit rows stay
        // contiguous after the header.
        if (uiState.isEdit) {
            lazyColumn.item {
                ConnectedChildrenItem(
                    columnScope, values,
                    localLanguageService,
                    colours, uiState,
                    addEditContactViewModel
                )(this)
            }
        }

        if (uiState.isEdit) {
            // isLastItem compares index with size minus one: with three children, only index 2 is
            // true. The index is also given to UpdateNicknameAction so a nickname edit is tied to
            // its row.
            lazyColumn.itemsIndexed(uiState.assignedChildrenList) { index, assignedChild ->
                KidListViewForAssignContact(
                    kid = assignedChild,
                    isLastItem = (uiState.assignedChildrenList.size.minus(1) == index),
                    isEnable = uiState.contactType != "ADMIN",
                    handleAction = UpdateNicknameAction(
                        uiState,
                        index,
                        addEditContactViewModel
                    )
                )
            }
        }

        // For "ADMIN" contacts the delete section is hidden, matching the disabled child rows
        // above.
        if (uiState.isEdit && uiState.contactType != "ADMIN") {
            lazyColumn.item {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon and the label both open the delete confirmation dialog; neither
                    // deletes the contact directly.
                    IconButton(
                        onClick = ShowDeleteConfirmationAction(addEditContactViewModel)
                    ) {
                        DeleteIconContent(localLanguageService, colours)()
                    }
                    TWText(
                        text = localLanguageService.getFormattedString(ConnectR.string.telekom_remove_contact_button),
                        style = getOverlineTextStyle(),
                        modifier = Modifier.clickable {
                            // The dialog event is sent before trackDeleteContactClick, so the
                            // dialog still opens even if tracking fails.
                            addEditContactViewModel.onEvent(
                                AddEditContactEvent.ShowOnDeleteContactConfirmationDialog(
                                    true
                                )
                            )
                            trackDeleteContactClick(addEditContactViewModel)
                        },
                        color = colours.text.accent
                    )

                }
            }
        }
    }
}
