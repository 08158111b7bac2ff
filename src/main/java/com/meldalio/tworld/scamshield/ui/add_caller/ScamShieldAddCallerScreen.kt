/*
 * Shows a screen where the user picks entries from recent calls and confirms adding them as
 * callers. ScamShieldAddCallerScreen starts a one-time data load and then hands off to
 * BuildScreen. BuildScreen lays out a search bar, the call list area and the bottom buttons.
 * Search edits, clears and row taps go straight to viewModel.onEvent, while confirm, cancel and
 * the error dialog's action go through handleAction. The loading flag, the error flag and the
 * search text come from uiState. The rows and the confirm button's enabled flag are read from the
 * view model itself, and addBottomButtons also reads viewModel.uiState directly.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import android.content.Context
import android.os.Bundle

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.utils.accessibilityTag
import com.meldalio.tworld.scamshield.reusables.LocalSSValues
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.meldalio.tworld.scamshield.reusables.userSearchView
import com.meldalio.tworld.scamshield.ui.manage_lists.ListScreenFilters
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point for the screen: starts the one-time data load, then draws the screen through
 * BuildScreen with the state and action callback the caller supplies.
 */
@Composable
internal fun ScamShieldAddCallerScreen(
    viewModel: ScamShieldAddCallerViewModel,
    uiState: ScamShieldAddCallerState,
    handleAction: (ScamShieldAddCallerEvent) -> Unit,
    navigationExtras: Bundle? = null
) {
    val context = LocalContext.current
    // Runs once when the screen enters composition, not on recomposition. The extras are unpacked
    // before the call logs load, so the view model can read them while loading. A later change to
    // navigationExtras is not passed on. The application context is sent so the view model does
    // not hold the screen's context.
    LaunchedEffect(Unit, block = {
        loadScreenData(viewModel, navigationExtras, context.applicationContext)
    })
    // The composition's own context, not the application context, is passed down here; it reaches
    // the search-text event and each call log row.
    BuildScreen(viewModel, uiState, handleAction, context)
}

/**
 * Puts the search bar in the scaffold's top bar and stacks the call list area over the bottom
 * buttons in the content. The error dialog is added above both whenever uiState.isError is true.
 */
@Composable
fun BuildScreen(
    viewModel: ScamShieldAddCallerViewModel,
    uiState: ScamShieldAddCallerState,
    handleAction: (ScamShieldAddCallerEvent) -> Unit,
    context: Context
) {
    val values = LocalTWValues.current
    val colours = LocalThemeHolder.current.colours()
    val twShieldValues = LocalSSValues.current
    val lazyListState = rememberLazyListState()
    // Needs an ancestor to provide a LanguageService; the non-null assertion throws if none is
    // present.
    val service = LocalLanguageService.current!!
    // May be null when no keyboard controller exists; every hide call below uses a safe call, so
    // hiding is then skipped.
    val keyboard = LocalSoftwareKeyboardController.current
    // Remembered so the same source, and so the same focus tracking, survives recomposition;
    // searchBar hands it on to the search field.
    val interactionSource = remember { MutableInteractionSource() }
    // Focus state of the search field. onFocusChange reads the FocusState it is given to hide the
    // keyboard once the field loses focus.
    val interactionState by interactionSource.collectIsFocusedAsState()
    // Clearing the search does not send an empty search; it sends the view model's current
    // callLogs back to it as an UpdateCallLogs event.
    TWScaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(color = LocalThemeHolder.current.colours().backgrounds.screen)
            .pointerInput(Unit) {
                // tapping outside the search bar closes the keyboard
                detectTapGestures(onTap = { keyboard?.hide() })
            },
        topBar = {

            // search bar
            searchBar(
                value = uiState.callSearchText,
                values = values,
                colours = colours,
                source = interactionSource,
                service = service,
                onValueChange = { text: TextFieldValue -> viewModel.onEvent(ScamShieldAddCallerEvent.OnCallSearchTextChanged(text.text, context)) },
                onFocusChange = { focusState: FocusState -> if (!focusState.isFocused) keyboard?.hide() },
                onClear = { viewModel.onEvent(ScamShieldAddCallerEvent.UpdateCallLogs(viewModel.callLogs)) })
        },
        content = {
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives the list area all the height left after the buttons are
                // measured, which keeps the buttons at the bottom.
                Box(modifier = Modifier.weight(1.0f)) {
                    // Branch order matters: while isLoading is true the loader shows even if
                    // callLogs is empty, so the empty view appears only once loading ends. Each
                    // row's click toggles selection by that row's callLogId.
                    if (uiState.isLoading) {
                        ShowLoader(colours = colours)
                    } else if (viewModel.callLogs.isEmpty()) {
                        // display empty view
                        addNoDataView(values, colours, service)
                    } else {
                        // display the list of recent calls
                        LazyColumn(
                            state = lazyListState,
                            modifier = Modifier.fillMaxSize(),
                            content = {
                                itemsIndexed(viewModel.callLogs) { index, callLog ->
                                    AddCallerCallLogItem(
                                        screenName = "scam_shield_add_caller_screen",
                                        values = values,
                                        colours = colours,
                                        recentActivity = callLog,
                                        index = index,
                                        context = context,
                                        languageService = service,
                                        onItemClicked = { viewModel.onEvent(ScamShieldAddCallerEvent.ToggleItemSelected(callLog.callLogId)) }
                                    )
                                }
                            }
                        )
                    }
                }

                // display bottom buttons
                addBottomButtons(values, colours, viewModel, handleAction, service)
            }

            if (uiState.isError) {
                // Drawn after the Column inside the same content block, so the dialog layers over
                // the list and the buttons.
                showDialog(
                    service = service,
                    handleAction = handleAction
                )
            }
        }
    )
}

/**
 * Shown when loading has finished and the view model has no call logs: a centred image and
 * message, both tagged for accessibility lookup. The message string is formatted once for display
 * and again for the accessibility tag.
 */
@Composable
fun addNoDataView(
    values: TWValues,
    colours: TWColours,
    service: LanguageService
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values.paddings.small),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            Image(
                painter = painterResource(2131235244),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally)
                    .padding(values.paddings.large)
                    .accessibilityTag(identifier = "scam_shield_add_caller_image_no_call_log")
            )
            Spacer(
                modifier = Modifier
                    .size(LocalTWValues.current.paddings.xxLarge)
            )
            TMText(
                modifier = Modifier
                    .padding(values.paddings.xxSmall)
                    .semantics(mergeDescendants = false) { }
                    .accessibilityTag(
                        content = service.getFormattedString(2132024592),
                        identifier = "scam_shield_add_caller_text_no_call_log"
                    ),
                text = service.getFormattedString(2132024592),
                color = colours.texts.primary,
                textStyle = bodyTextStyle(),
                textAlign = TextAlign.Center
            )
        }
    )
}

/**
 * Holds the confirm and cancel buttons, and reads viewModel.uiState.value on each composition to
 * choose the confirm label. A screenName equal to the manage list screen's name picks the first
 * label. Otherwise, a selectedTab equal to ListScreenFilters.ALLOWED.key picks the second, and
 * anything else picks the third. For example, another screenName with the allowed tab selected
 * gives the second label. The confirm button is enabled only while viewModel.isAddButtonEnabled is
 * true, and cancel navigates back.
 */
@Composable
fun addBottomButtons(
    values: TWValues,
    colours: TWColours,
    viewModel: ScamShieldAddCallerViewModel,
    handleAction: (ScamShieldAddCallerEvent) -> Unit,
    service: LanguageService
) {
    Column(
        modifier = Modifier
            .background(color = colours.backgrounds.surface, shape = RectangleShape)
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                start = values.paddings.xLarge,
                top = values.paddings.small,
                end = values.paddings.xLarge,
                bottom = values.paddings.xLarge
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = {
            val uiState = viewModel.uiState
            // the button text depends on the screen that opened this one and on the selected list
            TWPrimaryButton(
                text = service.getFormattedString(
                    if (uiState.value.screenName == "scam_shield_manage_list_screen") 2132024278
                    else if (uiState.value.selectedTab == ListScreenFilters.ALLOWED.key) 2132024281
                    else 2132024286
                ),
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .accessibilityTag(identifier = "scam_shield_add_caller_card"),
                enabled = viewModel.isAddButtonEnabled,
                onClick = {
                    handleAction(AppAction.AddCaller)
                }
            )
            Spacer(
                modifier = Modifier
                    .height(LocalTWValues.current.paddings.large)
            )
            TWOutlinedButton(
                text = service.getFormattedString(2132024287),
                modifier = Modifier
                    .fillMaxWidth(1.0f)
                    .semantics(mergeDescendants = false) { role = Role.Button }
                    .accessibilityTag(
                        content = service.getFormattedString(2132024287),
                        identifier = "scam_shield_add_caller_text_button_cancel"
                    ),
                onClick = {
                    handleAction(AppAction.NavigateBack)
                }
            )
        }
    )
}

/**
 * Wraps userSearchView with the shared interaction source and a placeholder string. The field's
 * semantic content description is set to the text currently typed. Every focus change is passed to
 * onFocusChange, which in BuildScreen hides the keyboard once the field loses focus.
 */
@Composable
fun searchBar(
    value: TextFieldValue,
    values: TWValues,
    colours: TWColours,
    source: MutableInteractionSource,
    service: LanguageService,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChange: (FocusState) -> Unit,
    onClear: () -> Unit
) {
    userSearchView(
        colours = colours,
        interactionSource = source,
        modifier = Modifier
            .semantics(mergeDescendants = false) { contentDescription = value.text }
            .onFocusChanged { onFocusChange(it) }
            .padding(
                start = values.paddings.small,
                top = values.paddings.small,
                end = values.paddings.small
            )
            .wrapContentHeight()
            .fillMaxWidth()
            .accessibilityTag(identifier = "scam_shield_global_search_text_field_searchbar"),
        placeHolder = service.getFormattedString(2132024446),
        searchText = value,
        onValueChange = onValueChange,
        onClear = onClear
    )
}

/**
 * Centres a progress indicator in the brand colour across the whole area it is given; BuildScreen
 * shows it while uiState.isLoading is true.
 */
@Composable
fun ShowLoader(colours: TWColours) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
        content = {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .accessibilityTag(identifier = "scam_shield_manage_list_loader"),
                color = colours.brand.primary,
            )
        }
    )
}

/**
 * Error dialog shown while uiState.isError is true. Its single action navigates back, and the
 * dismiss request does nothing, so that action is the only handled way to leave it.
 */
@Composable
fun showDialog(
    service: LanguageService,
    handleAction: (ScamShieldAddCallerEvent) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        content = {
            TWPrimaryDialog(
                modifier = Modifier,
                title = "",
                description = service.getFormattedString(2132024353),
                primaryAction = TMODialogAction(
                    label = service.getFormattedString(2132024354),
                    onClick = { ->
                        handleAction(AppAction.NavigateBack)
                    },
                ),
                onDismissRequest = { -> },
            )
        }
    )
}
