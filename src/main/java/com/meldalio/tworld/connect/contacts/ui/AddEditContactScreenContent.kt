/*
 * Draws the add/edit contact screen from one AddEditContactScreenState. Flags in the state decide
 * which dialogs, the SMS hand-off and the progress indicator are composed, while the form is
 * always laid out as a padded LazyColumn. addEditContactContent builds an
 * AddEditContactScreenContent and invokes it at once, and invoke hands the list scope to
 * AddEditContactLazyColumnContent. Dialog analytics reach the view model through onEvent from
 * launched effects.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * A new AddEditContactScreenContent is made on every composition. It holds only the passed values,
 * so all remembered state lives in the composition slots of invoke and survives recomposition.
 */
@Composable
fun addEditContactContent(
    uiState: AddEditContactScreenState,
    addEditContactViewModel: AddEditContactViewModel,
    colours: TWColours,
    localLanguageService: LanguageService,
    handleAction: (AddEditContactEvent) -> Unit,
    values: TWValues,
    focusRequester: FocusRequester
) = AddEditContactScreenContent(
    uiState, addEditContactViewModel, colours, localLanguageService, handleAction, values, focusRequester
)()

@Suppress("detekt.FunctionOnlyReturningConstant", "detekt.LongMethod")
internal class AddEditContactScreenContent
    (
    private val uiState: AddEditContactScreenState,
    private val addEditContactViewModel: AddEditContactViewModel,
    private val colours: TWColours,
    private val localLanguageService: LanguageService,
    private val handleAction: (AddEditContactEvent) -> Unit,
    private val values: TWValues,
    private val focusRequester: FocusRequester
    ) {

    @Composable
    operator fun invoke() {
        // View States
        showContactDeleteConfirmationDialog(uiState, addEditContactViewModel)
        // While the cancel-changes flag is set, the analytics event is sent once and the dialog
        // is drawn.
        if (uiState.isWantToCancelChangesDialogShown) {
            // Because the effect is keyed on Unit, recompositions while the flag stays true do not
            // resend the event. Clearing the flag and setting it again removes the branch and adds
            // it back, so each opening of the dialog logs once.
            LaunchedEffect(Unit) {
                addEditContactViewModel.onEvent(
                    AddEditContactEvent.OnAnalyticEvent(
                        eventAction = "Cancel Saving Contact",
                        attributeMap = hashMapOf(
                            "action" to "Popup",
                            "label" to "Want To Cancel",
                            "modal_load" to "1",
                            "modal_name" to "Want To Cancel"
                        ),
                    )
                )
            }
            ShowWantToCancelChangeForContactDialog(
                WantToCancelDialogCallback(
                    localLanguageService,
                    addEditContactViewModel,
                    handleAction
                )
            )
        }
        // Same as the cancel dialog: the analytics event is sent once and the dialog is drawn.
        if (uiState.isSaveContactDetailsDialogShown) {
            LaunchedEffect(Unit) {
                addEditContactViewModel.onEvent(
                    AddEditContactEvent.OnAnalyticEvent(
                        eventAction = "Save Changes Confirmation Pending",
                        attributeMap = hashMapOf(
                            "action" to "Popup",
                            "label" to "Want To Cancel",
                            "screen_name" to "Edit Contact",
                            "modal_load" to "1",
                            "modal_name" to "Save Changes Confirmation"
                        ),
                    )
                )
            }
            ContactDetailsLooseDialog(addEditContactViewModel)
        }
        // Open App Chooser To Send SMS
        if (uiState.openSmsApp) {
            // LocalContext can only be read during composition, so the context is taken here and
            // captured by the effect's coroutine, which is not a composable scope.
            val context = LocalContext.current
            // Keyed on Unit, so the SMS app is opened once while openSmsApp stays true, and again
            // only if the flag is cleared and set again.
            LaunchedEffect(Unit) {
                AppUtils.sendSms(context, uiState.smsNumber, uiState.smsBodyMessage)
            }
        }
        // The indicator is added alongside the form rather than instead of it, so the list below
        // stays composed while loading.
        if (uiState.loading) {
            TWFullPageProgressIndicator()
        }
        // Both are remembered so they survive recomposition. Both are passed to the list content,
        // which therefore acts on the same list this LazyColumn displays.
        val lazyListState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = Modifier
                .background(colours.screenBackground.color, shape = RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Padding is applied on start, top and end only, leaving the bottom edge of the list
            // unpadded.
            LazyColumn(
                Modifier.padding(
                    start = values.paddings.screenPadding,
                    top = values.paddings.screenPadding,
                    end = values.paddings.screenPadding
                ), state = lazyListState
            ) {
                // The content object gets this@Column so it can use the outer ColumnScope. It is
                // then invoked with the LazyListScope receiver to add the list items.
                AddEditContactLazyColumnContent(
                    uiState,
                    localLanguageService,
                    colours,
                    values,
                    addEditContactViewModel,
                    focusRequester,
                    coroutineScope,
                    lazyListState,
                    this@Column
                )(this)
            }
        }
    }
}
