/*
 * Draws the add/edit alarm screen purely from a SyncupAddAlarmScreenState and reports user actions
 * as SyncupAddAlarmScreenEvent values through onEvent. The time picker, delete confirmation and
 * discard-changes dialogs are each composed only while their state flag is set, so they close only
 * when the caller produces a new state with that flag cleared. Back navigation has two paths: a
 * system back intercept and an effect that watches isBackPressed. Both call onBackHandle before
 * sending OnBackHandlerEvent. formatAlarmTime turns a 24-hour hour and minute into the 12-hour
 * text with a localized AM/PM suffix.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.timepicker.TWTimePickerDialog
import com.meldalio.tworld.reusables.utils.padToTwoDigits
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

/**
 * Holds no state of its own, so nothing on screen changes unless the caller updates state in
 * response to the events.
 */
@Composable
fun SyncupAddAlarmsScreen(
    state: SyncupAddAlarmScreenState,
    onEvent: (SyncupAddAlarmScreenEvent) -> Unit,
    onBackHandle: () -> Unit
) {
    val languageService = LocalLanguageService.current

    // There is no early return, so the progress indicator is drawn on top of the rest of the
    // screen rather than replacing it.
    if (state.loading) {
        TWFullPageProgressIndicator()
    }

    // System back is intercepted only for an existing alarm with unsaved edits; otherwise it falls
    // through to the default back handling.
    BackHandler(enabled = state.isAlarmModified && state.isNew.not()) {
        onBackHandle()
        onEvent(SyncupAddAlarmScreenEvent.OnBackHandlerEvent)
    }

    // This runs as an effect keyed on isBackPressed, so it fires once each time the flag becomes
    // true.
    LaunchedEffect(state.isBackPressed) {
        // The guard is needed because the effect also runs on first composition and whenever the
        // flag switches back to false.
        if (state.isBackPressed) {
            onBackHandle()
            onEvent(SyncupAddAlarmScreenEvent.OnBackHandlerEvent)
        }
    }

    // The initial hour and minute come from state each time the dialog is composed, so the caller
    // decides what the picker opens on.
    if (state.timePickerDialogData.isTimePickerDialogShowing) {
        TWTimePickerDialog(
            titleText = languageService.getFormattedString(R.string.time),
            leftButtonText = languageService.getFormattedString(R.string.cancel),
            rightButtonText = languageService.getFormattedString(R.string.ok),
            titleTextEnterTime = languageService.getFormattedString(R.string.next),
            initialHr = state.timePickerDialogData.initialHour,
            initialMin = state.timePickerDialogData.initialMin,
            onPickerModeChange = PickerModeAction(onEvent),
            onDismissRequest = DismissTimePickerAction(onEvent),
            onConfirmButtonClick = ConfirmTimePickerAction(onEvent)
        )
    }

    // The dialog stays up until the state clears isDeletePopupShowing, whichever of its actions is
    // chosen.
    if (state.isDeletePopupShowing) {
        TWPrimaryDialog(
            title = languageService.getFormattedString(R.string.delete_alarm),
            description = "",
            primaryAction = TMODialogAction(languageService.getFormattedString(R.string.delete), DeleteConfirmAction(onEvent)),
            secondaryAction = TMODialogAction(languageService.getFormattedString(R.string.delete_alarm_cancel), DeleteCancelAction(onEvent)),
            onDismissRequest = DeletePopupDismissAction(onEvent)
        )
    }

    if (state.isBackPopupShowing) {

        // The primary action discards the edits; the secondary one, labelled save, sends
        // OnBackCancelClicked.
        TWPrimaryDialog(
            title = languageService.getFormattedString(R.string.discard_changes_title),
            description = languageService.getFormattedString(R.string.discard_changes_text),
            primaryAction = TMODialogAction(languageService.getFormattedString(R.string.discard), SyncupAddAlarmsScreenOnBackConfirmed(onEvent)),
            secondaryAction = TMODialogAction(languageService.getFormattedString(R.string.save), { onEvent(SyncupAddAlarmScreenEvent.OnBackCancelClicked) }),
            onDismissRequest = BackPopupDismissAction(onEvent)
        )

    }

    // For a new alarm the trailing button shows the delete text, is always enabled and sends
    // OnCancelButtonClicked. For an existing alarm it shows save, is enabled only when
    // isAlarmModified is set, and sends OnSaveButtonEditAlarmClicked.
    TWScaffold(
        modifier = Modifier.fillMaxSize(), topBar = {
            TWTopAppBar(
                configuration = TWAppBarConfiguration(
                    optionalLeadingContent = {
                        if (!state.isNew) {
                            // The back arrow appears only when editing an existing alarm, which
                            // matches the BackHandler above that is also limited to existing
                            // alarms.
                            IconButton(
                                onClick = { onEvent(SyncupAddAlarmScreenEvent.OnBackButtonClicked) },
                                modifier = Modifier.semanticModifier(
                                    testTag = "kids_watch_edit_alarm_button_back"
                                )
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_arrow_back),
                                    contentDescription = null
                                )
                            }
                        }
                    },
                    optionalTrailingContent = {
                        TWTextButton(
                            text = if (state.isNew) languageService.getFormattedString(R.string.delete) else languageService.getFormattedString(
                                R.string.save
                            ),
                            modifier = Modifier.padding(horizontal = LocalTWValues.current.spacing.medium),
                            enabled = state.isNew.or(state.isAlarmModified),
                            layoutId = "kids_watch_edit_alarm_button_primary",
                            onClick = {
                                if (state.isNew)
                                    onEvent(SyncupAddAlarmScreenEvent.OnCancelButtonClicked)
                                else onEvent(SyncupAddAlarmScreenEvent.OnSaveButtonEditAlarmClicked)
                            }
                        )
                    }
                )
            )
        }) {
        // The trailing () invokes whatever the content call returns.
        SyncupAddAlarmsScreenContent(languageService, state, onEvent)()
    }
}

/**
 * Formats a 24-hour time as a 12-hour time with an AM/PM suffix.
 */
fun formatAlarmTime(hour: Int, min: Int, languageService: LanguageService?): String {
    val stringBuilder = StringBuilder()
    // hour % 12 maps both 0 and 12 to 0, which is shown as "12". For example, 13:05 gives hours 1,
    // and 0:30 is shown with "12".
    val hours = hour % 12
    stringBuilder.append((if (hours == 0) "12" else hours.toString()).padToTwoDigits())
    stringBuilder.append(":")
    stringBuilder.append(min.toString().padToTwoDigits())
    stringBuilder.append(" ")
    // The suffix is chosen from the original 24-hour value, not from the reduced one. So 12 gets
    // the PM string and 0 gets the AM string, even though both display as 12.
    if (hour < 12) {
        stringBuilder.append(languageService.getFormattedString(R.string.alarm_am))
    } else {
        stringBuilder.append(languageService.getFormattedString(R.string.alarm_pm))
    }
    return stringBuilder.toString()
}
