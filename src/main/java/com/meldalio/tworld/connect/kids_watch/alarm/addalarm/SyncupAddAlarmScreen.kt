package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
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

@Composable
fun SyncupAddAlarmsScreen(
    state: SyncupAddAlarmScreenState,
    onEvent: (SyncupAddAlarmScreenEvent) -> Unit,
    onBackHandle: () -> Unit
) {
    val languageService = LocalLanguageService.current

    if (state.loading) {
        TWFullPageProgressIndicator()
    }

    // System back is intercepted only for an edited existing alarm; for a new or unchanged alarm
    // the default back behaviour applies.
    BackHandler(enabled = state.isAlarmModified && state.isNew.not()) {
        onBackHandle()
        onEvent(SyncupAddAlarmScreenEvent.OnBackHandlerEvent)
    }

    // This runs during composition, not from a click, so it fires again on every recomposition
    // while isBackPressed stays true.
    if (state.isBackPressed) {
        onBackHandle()
        onEvent(SyncupAddAlarmScreenEvent.OnBackHandlerEvent)
    }

    // The picker is composed only while the flag is set, so its initial hour and minute are read
    // when it appears.
    if (state.timePickerDialogData.isTimePickerDialogShowing) {
        TWTimePickerDialog(
            headerText = languageService.getFormattedString(R.string.time),
            buttonTextCancel = languageService.getFormattedString(R.string.cancel),
            buttonTextOk = languageService.getFormattedString(R.string.ok),
            buttonTextNull = languageService.getFormattedString(R.string.next),
            initialHour = state.timePickerDialogData.initialHour,
            initialMin = state.timePickerDialogData.initialMin,
            onTimeChangeListener = TimePickerChangeHandler(onEvent),
            onDismissRequest = TimePickerDismissHandler(onEvent),
            confirmButtonOnClicked = TimePickerConfirmHandler(onEvent)
        )
    }

    // This dialog has a title and buttons but an empty message.
    if (state.isDeletePopupShowing) {
        TWPrimaryDialog(
            title = languageService.getFormattedString(R.string.delete_alarm),
            message = "",
            primaryButtonText = languageService.getFormattedString(R.string.delete),
            secondaryButtonText = languageService.getFormattedString(R.string.delete_alarm_cancel),
            onDismissRequest = DeletePopupDismissHandler(onEvent),
            primaryButtonOnClicked = DeletePopupConfirmHandler(onEvent),
            secondaryButtonOnClicked = DeletePopupCancelHandler(onEvent)
        )
    }

    if (state.isBackPopupShowing) {

        TWPrimaryDialog(
            title = languageService.getFormattedString(R.string.discard_changes_title),
            message = languageService.getFormattedString(R.string.discard_changes_text),
            primaryButtonText = languageService.getFormattedString(R.string.discard),
            secondaryButtonText = languageService.getFormattedString(R.string.save),
            onDismissRequest = BackPopupDismissHandler(onEvent),
            primaryButtonOnClicked = BackPopupConfirmHandler(onEvent),
            secondaryButtonOnClicked = { onEvent(SyncupAddAlarmScreenEvent.OnBackCancelClicked) }
        )

    }

    // For a new alarm the right button shows the delete text, is always enabled and sends
    // OnCancelButtonClicked. For an existing alarm it saves and is enabled only after a change.
    TWScaffold(
        modifier = Modifier.fillMaxSize(), topBar = {
            TWTopAppBar(
                config = TWAppBarConfiguration(
                    navigationIconPadding = true,
                    leftNavigationIcon = {
                        if (!state.isNew) {
                            // The back arrow is shown only for an existing alarm; a new alarm
                            // leaves the left slot empty.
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
                    rightNavigationIcon = {
                        TWTextButton(
                            text = if (state.isNew) languageService.getFormattedString(R.string.delete) else languageService.getFormattedString(
                                R.string.save
                            ),
                            modifier = Modifier.padding(horizontal = LocalTWValues.current.spacing.medium),
                            enabled = state.isNew.or(state.isAlarmModified),
                            testTag = "kids_watch_edit_alarm_button_primary",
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
        SyncupAddAlarmScreenContent(
            TWViewState.toTWScreenState(
                languageService,
                state
            ), onEvent,
            onTitleModified = { onEvent(SyncupAddAlarmScreenEvent.OnAlarmTitleModified(it)) }
        )
    }
}

/**
 * Formats a 24-hour time as a 12-hour time with an AM/PM suffix.
 */
fun formatAlarmTime(hour: Int, min: Int, languageService: LanguageService): String {
    val stringBuilder = StringBuilder()
    // The suffix below is chosen from the original hour, so hours is only for display. hour 0
    // gives hours 0, shown as "12" with AM; hour 13 gives hours 1 with PM. hour is expected in
    // 0..23.
    val hours = hour % 12
    stringBuilder.append(padToTwoDigits(if (hours == 0) "12" else hours.toString()))
    stringBuilder.append(":")
    stringBuilder.append(padToTwoDigits(min.toString()))
    stringBuilder.append(" ")
    // Hour 12 falls here as PM, and hours 0 shows it as "12".
    if (hour < 12) {
        stringBuilder.append(languageService.getFormattedString(R.string.alarm_am))
    } else {
        stringBuilder.append(languageService.getFormattedString(R.string.alarm_pm))
    }
    return stringBuilder.toString()
}
