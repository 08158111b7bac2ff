/*
 * Builds the Compose screen for picking call-log entries to delete. The top-level screen reads
 * theme, values and language service from composition locals and hands them to an app-bar builder
 * and a body composable, along with a remembered selection list. The helpers below cover the
 * bottom Delete and Cancel buttons, the delete-confirmation dialog, the empty-list view, the error
 * dialogs, the search field and the title text. They report user actions through the event
 * callback or through click objects built around it, and read flags from the UI state or the view
 * model.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.boldBodyTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.scamshield.reusables.LocalSSValues
import com.meldalio.tworld.scamshield.reusables.userSearchView
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

/**
 * Runs on every change to uiState; the remember calls keep the selection list and interaction
 * source across those recompositions.
 */
@Composable
fun ScamShieldDeleteCallLogScreen(
    viewModel: ScamShieldDeleteCallLogViewModel,
    uiState: ScamShieldDeleteCallLogState,
    handleAction: (action: ScamShieldDeleteCallLogEvent) -> Unit
) {
    val v = LocalTWValues.current
    val theme = LocalTWTheme.current
    val c = theme.currentColours()
    val sv = LocalSSValues.current
    val lazyListState = rememberLazyListState()
    // Holds the selected entries. It survives recomposition but not activity recreation.
    // It is shared with the screen body and cleared when a delete fails.
    val selectedItemList = remember { mutableStateListOf<CallLogModelWithProfilePic?>() }
    // Requires a LanguageService in LocalLanguageService; the !! throws NullPointerException when
    // none is provided.
    val languageService = LocalLanguageService.current!!
    // The cast requires the screen to be hosted where the local context is an Activity; otherwise
    // it throws ClassCastException.
    val activity = LocalContext.current as Activity
    val controller: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    val interactionSource = remember { MutableInteractionSource() }
    // The focus state comes from interactionSource, which goes to the app bar, so a field that
    // takes this source reports its focus here.
    val isFocus = interactionSource.collectIsFocusedAsState()

    // pointerInput keyed on Unit installs the tap detector once, so the onTap lambda keeps the
    // controller captured on first composition instead of restarting on each recomposition.
    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(c.backgrounds.screen)
            .pointerInput(Unit) {
                // Hide the keyboard when the screen is tapped
                detectTapGestures(onTap = { controller?.hide() })
            },
        topBar = {
            ScamShieldDeleteCallLogAppBarContent(
                c,
                uiState,
                v,
                interactionSource,
                languageService,
                viewModel,
                activity,
                isFocus,
                controller
            )()
        },

        content = {
            ScamShieldDeleteCallLogScreenBody(
                uiState,
                languageService,
                handleAction,
                selectedItemList,
                viewModel,
                c,
                lazyListState,
                v,
                sv,
                activity
            )
        }
    )

}

/**
 * Delete is enabled only while viewModel.isDeleteEnabled is true; Cancel is always enabled. Both
 * clicks go to onClickBtns through the wrapper objects.
 */
@Composable
fun addBottomButtons(
    v: TWValues,
    c: TWColours,
    viewModel: ScamShieldDeleteCallLogViewModel,
    onClickBtns: (action: ScamShieldDeleteCallLogEvent) -> Unit,
    languageService: LanguageService
) {

    // Padding is given as start, top, end, bottom, so the top gap is small while the other three
    // sides are large.
    Column(
        modifier = Modifier
            .background(c.backgrounds.surfaceColor, RectangleShape)
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                v.paddings.large,
                v.paddings.small,
                v.paddings.large,
                v.paddings.large
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        //--- Delete button
        TWPrimaryButton(
            text = languageService.getFormattedString(R.string.call_activity_menu_select_delete),
            modifier = Modifier
                .fillMaxWidth()
                .semantics { }
                .semanticModifier(
                    testTag = "scam_shield_delete_call_log_button_delete",
                    text = languageService.getFormattedString(R.string.call_activity_menu_select_delete)
                ),
            enabled = viewModel.isDeleteEnabled,
            onClick = ScamShieldDeleteCallLogDeleteClick(onClickBtns),

            )


        // Separates the filled Delete button from the outlined Cancel button below it.
        Spacer(modifier = Modifier.height(v.paddings.medium))

        //--- Cancel button
        TWOutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .semantics { }
                .semanticModifier(
                    testTag = "scam_shield_delete_call_log_text_button_cancel",
                    text = languageService.getFormattedString(R.string.call_activity_menu_select_cancel)
                ),
            text = languageService.getFormattedString(R.string.call_activity_menu_select_cancel),
            onClick = ScamShieldDeleteCallLogCancelClick(onClickBtns)
        )
    }
}

/**
 * The confirm action's handler receives both onClickBtns and the view model, while Cancel and
 * dismissal receive only onClickBtns.
 */
@Composable
fun showDialog(
    languageService: LanguageService,
    viewModel: ScamShieldDeleteCallLogViewModel,
    onClickBtns: (action: ScamShieldDeleteCallLogEvent) -> Unit
) {
    // Tapping outside or pressing back goes through onDismissRequest, a handler separate from the
    // Cancel button's.
    TWPrimaryDialog(
        modifier = Modifier
            .semantics { }
            .semanticModifier(
                testTag = "scam_shield_delete_call_log_dialog",
                text = languageService.getFormattedString(R.string.call_activity_delete_confirm_dialog_title)
            ),
        title = languageService.getFormattedString(R.string.call_activity_delete_confirm_dialog_title),
        description = "",
        primaryAction = TMODialogAction(
            label = languageService.getFormattedString(R.string.call_activity_delete_confirm_dialog_button_delete),
            onClick = ShowDialogDeleteClickLambda(onClickBtns, viewModel),
            null
        ),
        secondaryAction = TMODialogAction(
            label = languageService.getFormattedString(R.string.call_activity_menu_select_cancel),
            onClick = ShowDialogConfirmHideLambda(onClickBtns),
            null
        ),
        onDismissRequest = ShowDialogDismissLambda(onClickBtns),
    )
}

/**
 * Shown as the empty state. The text carries the message, so the image has a null content
 * description and is skipped by accessibility services.
 */
@Composable
fun addNoDataView(
    values: TWValues,
    colours: TWColours,
    languageService: LanguageService
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                values.paddings.small,
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Width and height both use imageSize, so the image is square, and ContentScale.Crop fills
        // that square by cutting off any overflow.
        Image(
            painter = painterResource(id = R.drawable.scamshield_no_call_log),
            contentDescription = null,
            modifier = Modifier
                .height(values.literals.imageSize)
                .width(values.literals.imageSize)
                .semanticModifier(
                    testTag = "scam_shield_delete_call_log_text_no_call_log_image"
                ),
            contentScale = ContentScale.Crop
        )

        // xLarge spacing separates the image from the message below it.
        Spacer(modifier = Modifier.height(values.paddings.xLarge))

        // The same localized string serves as both the visible text and the semantic label,
        // keeping them in step.
        TWText(
            modifier = Modifier
                .padding(
                    values.paddings.xSmall,
                )
                .semantics { }
                .semanticModifier(
                    testTag = "scam_shield_delete_call_log_text_no_call_log",
                    text = languageService.getFormattedString(R.string.scamshield_call_log_delete_screen_text_no_call_log)
                ),
            text = languageService.getFormattedString(R.string.scamshield_call_log_delete_screen_text_no_call_log),
            style = boldBodyTextStyle(),
            textAlign = TextAlign.Center,
            color = colours.texts.primary
        )
    }
}

/**
 * At most one dialog is shown. The fetch-failure flag is checked first, so if both flags are set,
 * only the fetch-failure dialog appears.
 */
@Composable
fun apiResponseDialogs(
    uiState: ScamShieldDeleteCallLogState,
    languageService: LanguageService,
    handleAction: (action: ScamShieldDeleteCallLogEvent) -> Unit,
    selectedItem: SnapshotStateList<CallLogModelWithProfilePic?>
) {
    // This dialog leaves the selection untouched, unlike the isApiError branch below.
    if (uiState.isDeleteCallLogErrorShowDialog) {
        // Shares its test tag, OK handler and dismiss handler with the delete-failure dialog; only
        // the title text differs.
        TWPrimaryDialog(
            modifier = Modifier
                .semantics { }
                .semanticModifier(
                    testTag = "scam_shield_call_activity_failure_dialog",
                    text = languageService.getFormattedString(R.string.call_activity_fetch_failed_dialog_title)
                ),
            title = languageService.getFormattedString(R.string.call_activity_fetch_failed_dialog_title),

            description = "",
            primaryAction = TMODialogAction(
                label = languageService.getFormattedString(R.string.call_activity_dialog_button_ok),
                onClick = ApiResponseDialogClickAction1(handleAction),
                null
            ),

            onDismissRequest = ApiResponseDialogClickAction2(handleAction),
        )
    } else if (uiState.isApiError) {
        // Runs on each composition of this branch while isApiError holds, emptying the selection
        // list shared with the screen body so no entries stay marked after a failed delete.
        selectedItem.clear()
        // Uses the delete-failure title but the same OK and dismiss handlers as the fetch-failure
        // dialog above.
        TWPrimaryDialog(
            modifier = Modifier
                .semantics { }
                .semanticModifier(
                    testTag = "scam_shield_call_activity_failure_dialog",
                    text = languageService.getFormattedString(R.string.call_activity_delete_failed_dialog_title)
                ),
            title = languageService.getFormattedString(R.string.call_activity_delete_failed_dialog_title),
            description = "",
            primaryAction = TMODialogAction(
                label = languageService.getFormattedString(R.string.call_activity_dialog_button_ok),
                onClick = ApiResponseDialogClickAction1(handleAction),
                null
            ),
            onDismissRequest = ApiResponseDialogClickAction2(handleAction),
        )
    }
}

/**
 * Keeps no text state of its own: the caller owns callSearchText and updates it through
 * onValueChange and onClear.
 */
@Composable
fun searchBar(
    callSearchText: TextFieldValue,
    values: TWValues,
    colours: TWColours,
    interactionSource: MutableInteractionSource,
    languageService: LanguageService,
    onValueChange: (input: TextFieldValue) -> Unit,
    onFocusChangeListener: (Boolean) -> Unit,
    onClear: () -> Unit
) {
    // The semantic content description is the current query text, so it changes as the user types.
    // onFocusChanged passes only the boolean focus flag to the listener.
    userSearchView(
        colours = colours,
        interactionSource = interactionSource,
        modifier = Modifier
            .fillMaxWidth()
            .padding(values.paddings.medium)
            .semantics { contentDescription = callSearchText.text }
            .onFocusChanged { onFocusChangeListener(it.isFocused) },
        placeHolder = languageService.getFormattedString(R.string.scamshield_call_log_label_text_search_delete),
        searchText = callSearchText,
        onValueChange = onValueChange,
        onClear = onClear
    )

}

/**
 * Picks the header text from the two select-all visibility flags.
 */
fun resolveTitle(uiState: ScamShieldDeleteCallLogState, languageService: LanguageService): String {
    // A plain holder that is not remembered and not returned, so nothing observes it; only the
    // final string leaves the function.
    val title = mutableStateOf(languageService.getFormattedString(R.string.call_activity_menu_select_delete))
    // Branches are tested in order. For example, if both visibility flags are true, the first
    // branch wins and the delete title is returned.
    when {
        // Gives the same string as the initial value, so this case and the default start agree.
        uiState.isDeleteCallLogUnSelectAllTextVisible -> {
            title.value = languageService.getFormattedString(R.string.call_activity_menu_select_delete)
        }

        // Reached only when the unselect-all flag is false.
        uiState.isDeleteCallLogSelectAllTextVisible -> {
            title.value = languageService.getFormattedString(R.string.scam_shield_call_log_action_title_select_call_hint_for_delete)
        }

        else -> {
            title.value = languageService.getFormattedString(R.string.scamshield_call_log_label_text_select_delete);
        }
    }
    // Returns the string alone, so callers get a snapshot that does not update with later state
    // changes.
    return title.value
}
