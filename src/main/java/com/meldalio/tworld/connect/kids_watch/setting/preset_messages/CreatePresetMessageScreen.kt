/*
 * Builds the Compose screen for adding one preset message of up to 25 characters. It draws
 * everything from the PresetMessagesState it is given and reports every user action as a
 * PresetMessagesEvent to PresetMessagesViewModel. Data runs in a loop: the text field sends
 * OnPresetMessageChanged and OnSaveButtonEnable, the view model updates the state, and
 * recomposition feeds presetMessageText and saveButtonEnableState back into the field, the
 * character counter and the top-bar Save button. The back arrow sends OnBackClick with that enable
 * flag, and when the state sets showSaveYourChangesDialog a dialog lets the user save or discard.
 * Screen views and button clicks also send analytics events built from string-keyed maps.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.inputs.TWTextField
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.surface.TWSurface
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

/**
 * Lays out the top bar, heading and input field, then places the loading spinner, the save-changes
 * dialog and the exit trigger on top of them. Only viewModel receives events here; every visible
 * value is read from uiState on each recomposition.
 */
@Composable
fun CreatePresetMessageScreen(
    uiState: PresetMessagesState,
    viewModel: PresetMessagesViewModel,
    onEvent: (PresetMessagesEvent) -> Unit
) {
    val focusManager = LocalFocusManager.current
    val langService = LocalLanguageService.current
    // Because the effect is keyed on Unit, the screen-view analytics fires once when the screen
    // enters composition and again only if it leaves and comes back, not on each recomposition.
    LaunchedEffect(Unit) {
        // The values mix types (event_version is the Int 2, page_view is the String "1"), so the
        // map is typed as Any.
        val mapForAnalyticsEventScreen = hashMapOf<String ,Any>(
            "action" to "Screen",
            "label" to "Add New Messages",
            "channel" to "Connect",
            "screen_name" to "Add New Message",
            "sub_section" to "Kids",
            "event_version" to 2,
            "page_view" to "1"
        )
        // The two strings and the map are passed to the view model unchanged inside
        // OnAnalyticsEvent.
        viewModel.onEvent(
            event = PresetMessagesEvent.OnAnalyticsEvent(
                "Watch settings",
                "Add New Messages",
                mapForAnalyticsEventScreen
            )
        )
    }
    TWSurface(modifier = Modifier.fillMaxSize(),
        color = LocalTWTheme.current.currentColours.screenBackground.surface) {
        // Inside a Box, later children are drawn over earlier ones, so the spinner and dialog
        // below appear on top of the form column.
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                // visible is the constant true, so the bar is always shown.
                AnimatedVisibility(
                    visible = true,
                    modifier = Modifier.fillMaxWidth()) {
                    TopBarWatchSelected(
                        viewModel = viewModel,
                        uiState,
                        focusManager
                    )
                }
                // This inner column holds the padding, so the top bar above stays full width.
                Column(modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = LocalTWValues.current.paddings.small,
                        vertical = LocalTWValues.current.paddings.xxLarge
                    )) {
                    ShowPageHeading()
                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.headerSpacing))
                    ShowNameField(
                        uiState = uiState,
                        viewModel = viewModel,
                        focusManager = focusManager
                    )
                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.fieldSpacing))
                }
            }

            // The spinner is centred in the Box over the form while the state reports loading.
            if (uiState.loading) {
                TWCircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            // The dialog stays in composition as long as the flag is true, and each of its actions
            // sends an event that lets the view model change that flag.
            if (uiState.showSaveYourChangesDialog) {
                ShowSaveChangesDialog(
                    languageService = langService,
                    viewModel = viewModel,
                    uiState = uiState
                )
            }
            // This event is sent from an effect, so it is sent once when refreshPresetMessage
            // becomes true rather than on every recomposition.
            if(uiState.refreshPresetMessage){
                // The effect leaves composition when the flag turns false, so if
                // refreshPresetMessage becomes true again, OnExitFlow is sent again.
                LaunchedEffect(Unit) {
                    viewModel.onEvent(PresetMessagesEvent.OnExitFlow)
                }
            }

        }
    }

}

/**
 * Top bar with a back arrow on the left and a Save text button on the right. Its click lambdas
 * read uiState as it was at the last recomposition. The back arrow first logs analytics and then
 * sends OnBackClick with the current saveButtonEnableState, so the view model can tell whether
 * there is unsaved input.
 */
@Composable
fun TopBarWatchSelected(
    viewModel: PresetMessagesViewModel,
    uiState: PresetMessagesState,
    focusManager: FocusManager
) {
    // Read once and shared by the bar tint and the arrow tint.
    val colours = LocalTWTheme.current.currentColours
    // The back button's label comes from its semantics modifier, which is why the Icon inside sets
    // no contentDescription of its own.
    TWTopAppBar(
        configuration = TWAppBarConfiguration(
            optionalSurfaceTint = colours.navigation.backgroundColor,
            optionalLeadingContent = {
                IconButton(
                    onClick = {
                        val mapForAnalyticsEventBtnClk = hashMapOf<String ,Any>(
                            "action" to "Button Click",
                            "label" to "Back",
                            "channel" to "Connect",
                            "screen_name" to "Add New Message",
                            "sub_section" to "Kids",
                            "event_version" to 2,
                            "click_to_action" to "1"
                        )

                        viewModel.onEvent(
                            event = PresetMessagesEvent.OnAnalyticsEvent(
                                "Watch settings",
                                "Add New Message Back",
                                mapForAnalyticsEventBtnClk
                            )
                        )
                        viewModel.onEvent(PresetMessagesEvent.OnBackClick(uiState.saveButtonEnableState))
                    },
                    modifier = Modifier.semanticModifier(
                        contentDescription = LocalLanguageService.current.getFormattedString(2132020008)
                    )
                ) {
                    // contentDescription is null so screen readers announce the button once, using
                    // the label from the IconButton's semantics.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_twc_arrow_left_32dp),
                        contentDescription = null,
                        tint = colours.text.primary
                    )
                }
            },
            optionalTrailingContent = {
                TWTextButton(
                    modifier = Modifier.padding(end = LocalTWValues.current.paddings.xSmall),
                    text = LocalLanguageService.current.getFormattedString(R.string.common_save),
                    enabled = uiState.saveButtonEnableState,
                    onClick = {
                        if (uiState.presetMessageText.isNotEmpty()) {
                            // onChange stores blank input as "", so typing "   " leaves
                            // presetMessageText empty and Save does nothing. If presetMessageList
                            // is null, no save event is sent, but the Save analytics below still
                            // fires because it sits outside this let.
                            uiState.presetMessageList?.let {
                                // Clearing focus takes it off the text field before the save
                                // request is sent.
                                focusManager.clearFocus()
                                // The list, the current text and a true flag are passed to the
                                // view model together.
                                viewModel.onEvent(
                                    PresetMessagesEvent.OnSavePresetMessageClick(
                                        it,
                                        uiState.presetMessageText,
                                        true
                                    )
                                )
                            }

                            // Unlike the screen-view map, this one carries click_to_action instead
                            // of page_view.
                            val mapForAnalyticsEventBtnClk = hashMapOf<String ,Any>(
                                "action" to "Button Click",
                                "label" to "Save",
                                "channel" to "Connect",
                                "screen_name" to "Add New Message",
                                "sub_section" to "Kids",
                                "event_version" to 2,
                                "click_to_action" to "1"
                            )

                            viewModel.onEvent(
                                event = PresetMessagesEvent.OnAnalyticsEvent(
                                    "Watch settings",
                                    "Add New Message Save",
                                    mapForAnalyticsEventBtnClk
                                )
                            )
                        }
                    }
                )
            },
        )
    )
}

/**
 * Declared on ColumnScope so that the counter below can use align(Alignment.End) inside the parent
 * column.
 */
@Composable
fun ColumnScope.ShowNameField(
    uiState: PresetMessagesState,
    viewModel: PresetMessagesViewModel,
    focusManager: FocusManager) {

    // These values are read once here and reused by the field and the counter.
    val twValuesExt = LocalTWValues.current
    val langService = LocalLanguageService.current
    val colours = LocalTWTheme.current.currentColours
    // The limit of 25 appears three times: maxLength, the accessibility hint argument and the
    // counter text. Change all three together. Blank input such as "  " is sent as "", so the
    // state never holds whitespace-only text.
    TWTextField(
        text = uiState.presetMessageText,
        placeholder = LocalLanguageService.current.getFormattedString(R.string.watch_screen_manage_preset_message_a_message),
        onChange = {
            viewModel.onEvent(PresetMessagesEvent.OnPresetMessageChanged((it.ifBlank { "" })))
            if(it.isNotBlank()){
                // The save button state mirrors whether the raw input is non-blank. OnBackClick
                // later reads this same flag.
                viewModel.onEvent(PresetMessagesEvent.OnSaveButtonEnable(true))
            }
            else{
                // Blank input, including whitespace only, turns Save off; the top bar reads this
                // same flag.
                viewModel.onEvent(PresetMessagesEvent.OnSaveButtonEnable(false))
            }

                         },
        modifier = Modifier
            .semanticModifier(
                contentDescription = langService?.getTranslationWithArgs(
                    R.string.common_hint_inputfield,
                    uiState.presetMessageText,
                    langService.getFormattedString(R.string.watch_screen_manage_preset_message_a_message),
                    25
                ).toString(),
                onClickLabel = langService.getFormattedString(R.string.common_hint_entername)
            )
            .fillMaxWidth()
            .padding(horizontal = twValuesExt.paddings.small),
        maxLength = 25,
        leadingIcon = {
                      if (uiState.presetMessageText.isNotBlank())
                          IconButton(
                              onClick = {
                                  viewModel.onEvent(PresetMessagesEvent.OnPresetMessageChanged(""))
                              }
                          ) {
                          }
        },
        )
    // Shows the current length against the limit, so "Hello" renders as "5/25". It is
    // right-aligned within the parent column.
    TWText(
        modifier = Modifier
            .align(Alignment.End)
            .padding(horizontal = twValuesExt.paddings.large, vertical = twValuesExt.paddings.small),
        text = "${uiState.presetMessageText.length}/25",
        color = colours.text.primary,
        style = getSmallTextStyle()
    )
}

/**
 * A heading with no state, aligned to the start with large horizontal padding.
 */
@Composable
fun ShowPageHeading() {
    TWText(
        text = LocalLanguageService.current.getFormattedString(R.string.watch_screen_manage_preset_message_add_new),
        style = getTitleTextStyle().copy(
            color = LocalTWTheme.current.currentColours.text.primary,
            textAlign = TextAlign.Start
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalTWValues.current.paddings.large)
    )
}
/**
 * Modal that asks whether to keep the typed message. Its strings come partly from the
 * languageService parameter and partly from LocalLanguageService.
 */
@Composable
fun ShowSaveChangesDialog(
    languageService: LanguageService?,
    viewModel: PresetMessagesViewModel,
    uiState: PresetMessagesState
){

    // Save sends analytics, then OnSavePresetMessageButtonClick with the possibly null list and
    // the text, then OnBackClick(false). That back call passes false instead of the current enable
    // flag. Don't Save sends analytics and then OnDontSaveButtonClick. Dismissing the dialog sends
    // only hideDontSaveDialog, with no analytics.
    TWPrimaryDialog(
        modifier= Modifier,
        title = LocalLanguageService.current.getFormattedString(R.string.watch_creation_save_changes),
        description = languageService.getFormattedString(R.string.watch_creation_changes_are_not_saved),
        primaryAction = TMODialogAction(
            label = LocalLanguageService.current.getFormattedString(R.string.common_save_caps),
            onClick = {
                val mapForAnalyticsEventBtnClk = hashMapOf<String ,Any>(
                    "action" to "Button Click",
                    "label" to "Save",
                    "channel" to "Connect",
                    "screen_name" to "Save Your Changes",
                    "sub_section" to "Kids",
                    "event_version" to 2,
                    "modal_name" to "Save Your Changes",
                    "click_to_action" to "1",
                )
                viewModel.onEvent(
                    event = PresetMessagesEvent.OnAnalyticsEvent(
                        "Child Detailed View",
                        "New Message Confirmed Save",
                        mapForAnalyticsEventBtnClk
                    )
                )
                viewModel.onEvent(
                    PresetMessagesEvent.OnSavePresetMessageButtonClick(
                        uiState.presetMessageList,uiState.presetMessageText
                    )
                )
                viewModel.onEvent(PresetMessagesEvent.OnBackClick(false))
            }),
        secondaryAction = TMODialogAction(
            label = languageService.getFormattedString(R.string.watch_creation_button_dont_save),
            onClick = {
            val mapForAnalyticsEventBtnClk = hashMapOf<String ,Any>(
                "action" to "Button Click",
                "label" to "Don't Save",
                "channel" to "Connect",
                "screen_name" to "Save Your Changes",
                "sub_section" to "Kids",
                "event_version" to 2,
                "modal_name" to "Save Your Changes",
                "click_to_action" to "1",
            )
            viewModel.onEvent(
                event = PresetMessagesEvent.OnAnalyticsEvent(
                    "Child Detailed View",
                        "New Message Confirmed Don't Save",
                    mapForAnalyticsEventBtnClk
                )
            )
            viewModel.onEvent(PresetMessagesEvent.OnDontSaveButtonClick)
        }),
        onDismissRequest = {
            viewModel.onEvent(PresetMessagesEvent.hideDontSaveDialog)
        },
    )


}
