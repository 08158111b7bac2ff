/*
 * Builds a settings screen of switch rows, each with a bold title and a description, inside one
 * card, with a save button in the top bar. Every value shown comes from the state flow of
 * WatchParentControlViewModel, and every user action goes back to it only as a
 * WatchParentControlEvent. The ViewModel owns all of the screen's flags: the loading indicator,
 * which optional rows appear, whether save is enabled and whether the save-changes dialog is
 * shown. On first entry the screen reads a service id from its arguments, asks the ViewModel to
 * load data and logs a screen-view analytics event. The top-level snackbar helpers send a message,
 * icon and close action through a SnackBarDelegate, using the two action classes in this package
 * as click handlers.
 */
package com.meldalio.tworld.connect.map.parentcontrol

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.switches.TWSwitch
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import timber.log.Timber

/**
 * Takes an optional Bundle of arguments. With null, no service id is set and getData is not called
 * from here, so the screen shows whatever initial state the ViewModel has. The screen keeps no
 * state of its own. A row's switch shows a new value only after the ViewModel updates the matching
 * state field in response to the event sent on that row's change.
 */
@Composable
fun WatchParentControlScreen(args: Bundle? = null) {

    // hiltViewModel gets the instance from the nearest ViewModelStoreOwner, so recompositions
    // reuse the same ViewModel and its loaded data.
    val viewModel: WatchParentControlViewModel = hiltViewModel<WatchParentControlViewModel>()
    // Each new value emitted by viewModel.state recomposes the screen. Every flag read below, such
    // as state.loading or state.isCameraEnableToggle, comes from this snapshot.
    val state by viewModel.state.collectAsState()
    // Single path for all screen events. Callers send the setting change first and the analytics
    // event second, and the ViewModel receives them in that order.
    val onEvent: (WatchParentControlEvent) -> Unit = { event ->
        viewModel.onEvent(event)
    }
    val theme: ThemeHolder = LocalTWTheme.current
    // colors is used only for the top bar's surface tint. The body reads LocalTWTheme and
    // LocalTWValues directly wherever it needs them.
    val colors: TWColours = theme.currentColours
    val values: TWValues = LocalTWValues.current

    // key1 = true never changes, so this block runs once when the screen enters composition, and
    // again only if it leaves and re-enters. It is not rerun on recomposition or state changes. It
    // starts after the first composition is applied, so the first frame shows the ViewModel's
    // initial state before any data is requested.
    LaunchedEffect(key1 = true) {
        // With null args the id and data steps are skipped, and only the analytics event below is
        // sent.
        args?.let { bundle ->
            viewModel.serviceId = bundle.getString("SELECTED_THING_ID")
            Timber.d("Parental Control Arguments", bundle)
            // The id is stored on the ViewModel first. It is passed to getData only when it is
            // non-null, which includes the case where the bundle has no SELECTED_THING_ID string
            // and getString returns null.
            viewModel.serviceId?.let { viewModel.getData(it) }
        }
        // The screen-view event passes isToggled = null. The switch rows below pass the new
        // Boolean in the same field.
        onEvent(
            WatchParentControlEvent.OnAnalyticsEvent(
                eventAction = "Syncup Kid Watch Control",
                action = "Screen",
                label = "Parental controls",
                isToggled = null
            )
        )
    }

    // Rebuilt on each recomposition, so the save button's enabled flag always follows
    // state.saveButtonEnableState.
    val topBarConfig = TWAppBarConfiguration(
        optionalSurfaceTint = colors.navigation.surfaceColor,
        optionalLeadingContent = {
            TWIconButton(
                iconButtonType = TWIconButtonType.IconButton,
                iconId = 2131234204,
                onClickAction = { onEvent(WatchParentControlEvent.OnBackButtonClicked()) },
                layoutId = "kids_watch_sound_settings_back"
            )
        },
        optionalCentralContent = { settingsTitleRowContent() },
        optionalTrailingContent = {
            TWTextButton(
                text = LocalLanguageService.current.getFormattedString(2132019753),
                enabled = state.saveButtonEnableState,
                modifier = Modifier
                    .padding(end = LocalTWValues.current.paddings.small)
                    .semanticModifier(
                        testTag = "kids_watch_sound_settings_loader",
                    ),
                onClick = {
                    onEvent(WatchParentControlEvent.OnSaveButtonClick)
                    onEvent(
                        WatchParentControlEvent.OnAnalyticsEvent(
                            eventAction = "Save Parental Controls",
                            action = "Button Click",
                            label = "Save",
                            isToggled = null
                        )
                    )
                }
            )
        },
        shouldCenterContent = false
    )

    // Inside content, three things are emitted in this order: the progress indicator, the settings
    // column and, when flagged, the confirmation dialog.
    TWScaffold(modifier = Modifier.fillMaxSize(1f),
        topBar = {
            TWTopAppBar(
                configuration = topBarConfig
            )
        },
        content = {
            if (state.loading) {
                // Emitted only while state.loading is true. It is not an alternative to the
                // settings: the column below is composed regardless, so the switches show whatever
                // state values exist during loading.
                TWFullPageProgressIndicator(layoutId = "kids_watch_sound_settings_loader")
            }
            Column(
                Modifier.fillMaxSize(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The inner column takes the remaining height through weight(1f) and scrolls
                // vertically, so the card stays reachable when every optional row is shown.
                // padding comes after verticalScroll in the chain, so the padding lies inside the
                // scrolled content and moves with it.
                Column(
                    modifier = Modifier
                        .fillMaxSize(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(LocalTWValues.current.paddings.medium)
                        .weight(1f)
                ) {

                    // Section heading above the card, with its text taken from
                    // LocalLanguageService. Its start and top gaps use large paddings, while its
                    // bottom gap uses the large spacing value.
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(2132021420),
                        modifier = Modifier
                            .padding(
                                start = LocalTWValues.current.paddings.large,
                                top = LocalTWValues.current.paddings.large,
                                bottom = LocalTWValues.current.spacings.large
                            )
                            .semanticModifier(
                                testTag = "kids_watch_sound_settings_loader",
                            ),
                        style = getSubtitleTextStyle().copy(
                            color = LocalTWTheme.current.currentColours.text.primary
                        )
                    )

                    // All rows share one card, and each divider sits between two visible rows, so
                    // the last visible row has no trailing divider. Conditional rows carry their
                    // own dividers inside the same if. Keep that pattern when adding or removing a
                    // row, or a divider will be left at the card's edge or two rows will touch.
                    TWCard(
                        modifier = Modifier.fillMaxWidth(1f).wrapContentHeight(),
                        content = {
                            if (state.isFirmwareVersionsIsV2) {
                                // Power-down row, first in the card but only when
                                // state.isFirmwareVersionsIsV2 is true; with that flag false, the
                                // card starts with the camera row. Every row follows the same
                                // pattern. onCheckedChange sends the Enable/Disable event carrying
                                // the new value, then an OnAnalyticsEvent with isToggled set to
                                // the same value. isChecked is read from the matching state field.
                                ParentControlsItemView(
                                    fromMenu = "kids_watch_sound_settings_powerdown_",
                                    title = LocalLanguageService.current.getFormattedString(2132021414),
                                    message = LocalLanguageService.current.getFormattedString(2132021413),
                                    onCheckedChange = { value ->
                                        onEvent(
                                            WatchParentControlEvent.EnableDisablePowerDownToggle(
                                                value
                                            )
                                        )
                                        onEvent(
                                            WatchParentControlEvent.OnAnalyticsEvent(
                                                eventAction = "Parental Controls Power",
                                                action = "Toggle Click",
                                                label = "Power",
                                                isToggled = value
                                            )
                                        )
                                    },
                                    isChecked = state.isPowerDownEnableToggle
                                )
                                // Kept inside the same if as the power-down row, so no divider
                                // appears above the camera row when power-down is hidden.
                                TWDivider(
                                    modifier = Modifier
                                        .fillMaxWidth(1f)
                                        .padding(start = LocalTWValues.current.paddings.medium)
                                )
                            }
                            ParentControlsItemView(
                                fromMenu = "kids_watch_sound_settings_camera_",
                                title = LocalLanguageService.current.getFormattedString(2132021407),
                                message = LocalLanguageService.current.getFormattedString(2132021406),
                                onCheckedChange = { value ->
                                    onEvent(
                                        WatchParentControlEvent.EnableDisableCameraToggle(
                                            value
                                        )
                                    )
                                    onEvent(
                                        WatchParentControlEvent.OnAnalyticsEvent(
                                            eventAction = "Parental Controls Camera",
                                            action = "Toggle Click",
                                            label = "Camera",
                                            isToggled = value
                                        )
                                    )
                                },
                                isChecked = state.isCameraEnableToggle
                            )
                            TWDivider(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(start = LocalTWValues.current.paddings.medium)
                            )
                            ParentControlsItemView(
                                fromMenu = "kids_watch_sound_settings_airplane_",
                                title = LocalLanguageService.current.getFormattedString(2132021401),
                                message = LocalLanguageService.current.getFormattedString(2132021400),
                                onCheckedChange = { value ->
                                    onEvent(
                                        WatchParentControlEvent.EnableDisableAirplaneToggle(
                                            value
                                        )
                                    )
                                    onEvent(
                                        WatchParentControlEvent.OnAnalyticsEvent(
                                            eventAction = "Parental Controls Airplane Mode",
                                            action = "Toggle Click",
                                            label = "Airplane Mode",
                                            isToggled = value
                                        )
                                    )
                                },
                                isChecked = state.isAirplaneEnableToggle
                            )
                            TWDivider(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(start = LocalTWValues.current.paddings.medium)
                            )
                            ParentControlsItemView(
                                fromMenu = "kids_watch_sound_settings_sos_",
                                title = LocalLanguageService.current.getFormattedString(2132021419),
                                message = LocalLanguageService.current.getFormattedString(2132021418),
                                onCheckedChange = { value ->
                                    onEvent(
                                        WatchParentControlEvent.EnableDisableSosToggle(
                                            value
                                        )
                                    )
                                    onEvent(
                                        WatchParentControlEvent.OnAnalyticsEvent(
                                            eventAction = "Parental Controls-SOS/Help",
                                            action = "Toggle Click",
                                            label = "SOS",
                                            isToggled = value
                                        )
                                    )
                                },
                                isChecked = state.isSosEnableToggle
                            )
                            TWDivider(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(start = LocalTWValues.current.paddings.medium)
                            )
                            ParentControlsItemView(
                                fromMenu = "kids_watch_sound_settings_stuff_",
                                title = LocalLanguageService.current.getFormattedString(2132021412),
                                message = LocalLanguageService.current.getFormattedString(2132021411),
                                onCheckedChange = { value ->
                                    onEvent(
                                        WatchParentControlEvent.EnableDisableFunStuffToggle(
                                            value
                                        )
                                    )
                                    onEvent(
                                        WatchParentControlEvent.OnAnalyticsEvent(
                                            eventAction = "Parental Controls Fun Stuff",
                                            action = "Toggle Click",
                                            label = "Fun Stuff",
                                            isToggled = value
                                        )
                                    )
                                },
                                isChecked = state.isFunStuffEnableToggle
                            )
                            TWDivider(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(start = LocalTWValues.current.paddings.medium)
                            )
                            if (state.isFirmwareVersionsIsV2) {
                                // Flashlight and Bluetooth share the V2 check with power-down.
                                // With isFirmwareVersionsIsV2 false, the card shows five rows:
                                // camera, airplane, SOS, fun stuff and calculator. With it true,
                                // three more appear, giving eight before roaming is considered.
                                ParentControlsItemView(
                                    fromMenu = "kids_watch_sound_settings_flashlight",
                                    title = LocalLanguageService.current.getFormattedString(2132021410),
                                    message = LocalLanguageService.current.getFormattedString(2132021409),
                                    onCheckedChange = { value ->
                                        onEvent(
                                            WatchParentControlEvent.EnableDisableFlashlightToggle(
                                                value
                                            )
                                        )
                                        onEvent(
                                            WatchParentControlEvent.OnAnalyticsEvent(
                                                eventAction = "Parental Controls Flashlight",
                                                action = "Toggle Click",
                                                label = "Flashlight",
                                                isToggled = value
                                            )
                                        )
                                    },
                                    isChecked = state.isFlashlightEnableToggle
                                )
                                // Separates flashlight from Bluetooth and exists only with them.
                                TWDivider(
                                    modifier = Modifier
                                        .fillMaxWidth(1f)
                                        .padding(start = LocalTWValues.current.paddings.medium)
                                )
                                // Second row of the V2 block. It sends the Bluetooth event, and
                                // its switch reads state.isBluetoothEnableToggle.
                                ParentControlsItemView(
                                    fromMenu = "kids_watch_sound_settings_bluetooth_",
                                    title = LocalLanguageService.current.getFormattedString(2132021403),
                                    message = LocalLanguageService.current.getFormattedString(2132021402),
                                    onCheckedChange = { value ->
                                        onEvent(
                                            WatchParentControlEvent.EnableDisableBluetoothToggle(
                                                value
                                            )
                                        )
                                        onEvent(
                                            WatchParentControlEvent.OnAnalyticsEvent(
                                                eventAction = "Parental Controls Bluetooth",
                                                action = "Toggle Click",
                                                label = "Bluetooth",
                                                isToggled = value
                                            )
                                        )
                                    },
                                    isChecked = state.isBluetoothEnableToggle
                                )
                                // Closes the V2 block by separating Bluetooth from the calculator
                                // row that follows. When the block is hidden, the divider after
                                // fun stuff already separates fun stuff from calculator.
                                TWDivider(
                                    modifier = Modifier
                                        .fillMaxWidth(1f)
                                        .padding(start = LocalTWValues.current.paddings.medium)
                                )
                            }
                            ParentControlsItemView(
                                fromMenu = "kids_watch_sound_settings_calculator_",
                                title = LocalLanguageService.current.getFormattedString(2132021405),
                                message = LocalLanguageService.current.getFormattedString(2132021404),
                                onCheckedChange = { value ->
                                    onEvent(
                                        WatchParentControlEvent.EnableDisableCalculatorToggle(
                                            value
                                        )
                                    )
                                    onEvent(
                                        WatchParentControlEvent.OnAnalyticsEvent(
                                            eventAction = "Parental Controls Calculator",
                                            action = "Toggle Click",
                                            label = "Calculator",
                                            isToggled = value
                                        )
                                    )
                                },
                                isChecked = state.isCalculatorEnableToggle
                            )
                            if (state.isFirmwareVersionsIsV2 && state.isRoamingFlagEnabled) {
                                // The roaming row needs both the V2 flag and
                                // state.isRoamingFlagEnabled. Its divider comes before it, inside
                                // the same condition, because calculator has no trailing divider
                                // of its own.
                                TWDivider(
                                    modifier = Modifier
                                        .fillMaxWidth(1f)
                                        .padding(start = LocalTWValues.current.paddings.medium)
                                )
                                // Example: V2 true and roaming flag false gives eight rows ending
                                // at calculator. Both true gives nine rows ending here. V2 false
                                // hides roaming whatever the roaming flag says.
                                ParentControlsItemView(
                                    fromMenu = "kids_watch_sound_settings_roaming_",
                                    title = LocalLanguageService.current.getFormattedString(2132021416),
                                    message = LocalLanguageService.current.getFormattedString(2132021415),
                                    onCheckedChange = { value ->
                                        onEvent(
                                            WatchParentControlEvent.EnableDisableRoamingToggle(
                                                value
                                            )
                                        )
                                        onEvent(
                                            WatchParentControlEvent.OnAnalyticsEvent(
                                                eventAction = "Parental Controls-Roaming",
                                                action = "Toggle Click",
                                                label = "Parental Controls Roaming",
                                                isToggled = value
                                            )
                                        )
                                    },
                                    isChecked = state.isRoamingEnableToggle
                                )
                            }

                        }
                    )
                }
            }

            if (state.showConfirmationDialog) {
                // Composed only while state.showConfirmationDialog is true. The ViewModel itself
                // is passed, so the dialog's buttons call viewModel.onEvent directly rather than
                // through the screen's onEvent lambda; both reach the same method.
                ShowSaveChangesDialog(LocalLanguageService.current, viewModel)
            }
        })
}

/**
 * The dialog never hides itself. It stays up while state.showConfirmationDialog is true, so
 * each of the three handlers relies on the ViewModel clearing that flag. Its save action sends the
 * same OnSaveButtonClick as the top-bar button, but without that button's analytics event.
 */
@Composable
internal fun ShowSaveChangesDialog(languageService: LanguageService?, viewModel: WatchParentControlViewModel) {
    // The title and primary label read LocalLanguageService.current, while the description and
    // secondary label use the languageService argument. The only caller passes that same
    // composition local, so both sources give the same service here.
    TWPrimaryDialog(
        modifier = Modifier,
        title = LocalLanguageService.current.getFormattedString(2132019999),
        description = languageService.getFormattedString(2132020000),
        primaryAction = TMODialogAction(
            label = LocalLanguageService.current.getFormattedString(2132020012),
            onClick = {
                viewModel.onEvent(
                    WatchParentControlEvent.OnSaveButtonClick
                )
            }
        ),
        secondaryAction = TMODialogAction(
            label = languageService.getFormattedString(2132020001),
            onClick = {
                viewModel.onEvent(
                    WatchParentControlEvent.OnDoNotSaveButtonClick
                )
            }
        ),
        onDismissRequest = {
            viewModel.onEvent(
                WatchParentControlEvent.DismissConfirmationDialog
            )
        },
    )
}

/**
 * Keeps no checked state of its own: the switch receives isChecked from the caller on each
 * composition, and onCheckedChange is handed through untouched. fromMenu is a prefix for the test
 * tags and layout id. "label", "description" and "switch" are appended directly, so callers
 * include any separator themselves. For example, kids_watch_sound_settings_camera_ gives
 * kids_watch_sound_settings_camera_switch.
 */
@Composable
fun ParentControlsItemView(
    isChecked: Boolean,
    fromMenu: String,
    title: String,
    message: String,
    onCheckedChange: (Boolean) -> Unit
) {

    // Medium padding on every side of the row. The dividers between rows use the same medium value
    // as their start padding, so each divider begins in line with the row's text.
    Row(
        modifier = Modifier.padding(LocalTWValues.current.paddings.medium),
        verticalAlignment = Alignment.CenterVertically
    )
    {
        // weight(1f) gives the text column all the width left after the switch is measured. Long
        // titles and messages then wrap instead of pushing the switch out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title colour comes from the current theme on each recomposition, so a theme
            // change restyles the row. Only fontWeight is forced to bold on top of the label
            // style.
            TWText(
                text = title, modifier = Modifier.semanticModifier(
                    testTag = fromMenu + "label",
                ), style = getLabelTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.text.primary,
                    fontWeight = FontWeight.Bold
                )
            )
            // Fixed 4.dp gap between title and description, not one of the TWValues spacings used
            // elsewhere on the screen.
            Spacer(modifier = Modifier.height(4.dp))
            // The description uses the body style with the same primary text colour as the title,
            // but keeps the body style's own weight.
            TWText(
                text = message, modifier = Modifier.semanticModifier(
                    testTag = fromMenu + "description",
                ), style = getBodyTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.text.primary,
                )
            )
        }

        // Always enabled: a row cannot be greyed out through this function, only hidden by the
        // caller. The title is reused as the switch's content description.
        TWSwitch(
            isChecked = isChecked,
            onCheckedChange = onCheckedChange,
            isEnabled = true,
            contentDescription = title,
            layoutId = fromMenu + "switch"
        )

    }
}

/**
 * The snackbar uses Indefinite duration, so it stays until dismissed or until its action runs. The
 * colours are fixed black and white rather than taken from the current theme. The snackbar type is passed
 * through unchanged as 1.
 */
fun showSnackBar(
    message: String,
    icon: Int?,
    iconTint: Int,
    actionMessage: String,
    snackBarDelegate: SnackBarDelegate,
    onActionClick: () -> Unit
) {
    // icon may be null and is passed straight through as leftIconRes. iconTint is an Int code
    // passed through as leftIconTintType: the success helper passes 0 and the failure helper
    // passes 2.
    snackBarDelegate.showSnackBar(
        message = message,
        snackBarType = 1,
        duration = SnackbarDuration.Indefinite,
        leftIconRes = icon,
        leftIconTintType = iconTint,
        actionLabel = actionMessage,
        backgroundColor = Color.Black,
        contentColor = Color.White,
        actionLabelColor = Color.White,
        onActionClick = onActionClick
    )
}

/**
 * The saved-settings snackbar; its close action runs onActionClick.
 */
fun SnackBarDelegate.showSuccessSnackBar(languageService: LanguageService?, onActionClick: () -> Unit) {
    // Passes no icon and tint code 0. The caller's onActionClick is wrapped in
    // ShowSuccessSnackBarAction and handed to the delegate as the action handler, so clicking
    // close runs the caller's code once.
    showSnackBar(
        languageService.getFormattedString(com.meldalio.tworld.R.string.snackbar_updated_message),
        null,
        0,
        languageService.getFormattedString(com.meldalio.tworld.R.string.close),
        this,
        ShowSuccessSnackBarAction(onActionClick)
    )
}

/**
 * The save-failed snackbar, with the error icon; its close action does nothing.
 */
fun SnackBarDelegate.showFailureSnackBar(languageService: LanguageService?) {
    // Uses the shared ShowFailureSnackBarAction object, whose invoke is empty, so clicking close
    // runs no code from this file. The message and close label come from the languageService
    // argument, which may be null.
    showSnackBar(
        languageService.getFormattedString(com.meldalio.tworld.R.string.snackbar_error_save_settings),
        com.meldalio.tworld.R.drawable.ic_error,
        2,
        languageService.getFormattedString(com.meldalio.tworld.R.string.close),
        this,
        ShowFailureSnackBarAction
    )
}
