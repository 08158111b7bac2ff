/*
 * Renders the body of the device schedule sheet: an info banner, a time-zone label, a row of day
 * chips, start and end time rows, a save button and, for an existing schedule, a delete link.
 * Everything shown is read from bsState, and every user action goes back out through onEvent,
 * wrapped in a small action object built from that callback. The dialogs also get
 * onConnectDetailsEvent, which they use for reporting. The time picker, the delete and discard
 * confirmations and the overlap warning are composed before the column and driven only by flags in
 * bsState. Opening or closing any of them therefore means changing bsState through onEvent, since
 * this function holds no state of its own.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.timepicker.TWTimePickerDialog
import com.meldalio.tworld.reusables.utils.withTestTag
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

@Composable
internal fun ConnectDeviceScheduleBottomSheetContent3(
    bsState: HSIDeviceScheduleBSState,
    langService: LanguageService?,
    onEvent: (HSIDeviceScheduleBSEvents) -> Unit,
    onConnectDetailsEvent: (String, String, String, String, HashMap<String, String>) -> Unit,
) {
    // The picker closes when a time is confirmed or the picker is dismissed.
    if (bsState.timePickerDialogData.isTimePickerDialogShowing) {
        // These strings are looked up on every recomposition while the picker is open. One title
        // is passed for both the dial mode and the text-entry mode.
        val timePickerTitle = langService.getFormattedString(R.string.choose_time)
        val cancel = langService.getFormattedString(R.string.cancel)
        val save = langService.getFormattedString(R.string.save)
        // One picker serves both time rows. Its starting hour and minute are read from bsState,
        // not from either row, so they come from whatever set the state before the picker opened.
        TWTimePickerDialog(
            titleText = timePickerTitle,
            titleTextEnterTime = timePickerTitle,
            leftButtonText = cancel,
            rightButtonText = save,
            initialHr = bsState.timePickerDialogData.initialHour,
            initialMin = bsState.timePickerDialogData.initialMin,
            onConfirmButtonClick = TimePickerConfirmLambda(onEvent),
            onDismissRequest = DismissTimePickerAction(onEvent),
            onPickerModeChange = IgnoreDisplayMode
        )
    }

    // This call sits in an effect, so it fires once each time the delete confirmation opens.
    if (bsState.isDeleteConfirmationDialogShowing) {
        // The effect is keyed on Unit, so recompositions while the dialog stays open do not run it
        // again. Leaving the if block cancels it, and that is what lets a later opening report
        // again.
        LaunchedEffect(Unit) {
            onConnectDetailsEvent(
                "Delete Schedule Popup",
                "Popup",
                "Delete Schedule",
                "Delete Schedule",
                hashMapOf("description" to "Delete Popup")
            )
        }
        // The four dialog strings are fetched only while the confirmation is showing, so nothing
        // is looked up when the flag is false.
        val title = langService.getFormattedString(R.string.are_you_sure_to_delete)
        val description = langService.getFormattedString(R.string.this_action_will_deactivate)
        val primaryActionText = langService.getFormattedString(R.string.delete)
        val negativeActionText = langService.getFormattedString(R.string.cancel)
        // Both buttons report; a dismiss request closes the dialog without reporting.
        TWPrimaryDialog(
            title = title,
            description = description,
            primaryAction = TMODialogAction(primaryActionText, DeleteButtonClickAction(onEvent, onConnectDetailsEvent)),
            secondaryAction = TMODialogAction(negativeActionText, DeleteCancelAction(onEvent, onConnectDetailsEvent)),
            onDismissRequest = DismissDeleteDialogAction(onEvent)
        )
    }

    // Reporting happens in an effect, as with the delete dialog, so it fires once each time the
    // discard confirmation opens.
    if (bsState.isDiscardChangesConfirmationDialogShowing) {
        // This follows the delete dialog's pattern: it is keyed on Unit and runs on entering the
        // branch. It only reports, and it changes no state.
        LaunchedEffect(Unit) {
            onConnectDetailsEvent(
                "Set Schedule Cancel Popup",
                "Popup",
                "Set Schedule Cancel",
                "Set Schedule",
                hashMapOf("description" to "Discard Popup")
            )
        }
        // These strings are read only while the discard flag is set. The cancel label reuses the
        // same resource as the delete dialog's cancel button.
        val title = langService.getFormattedString(R.string.stop_editing)
        val description = langService.getFormattedString(R.string.by_leaving_the_page_you_lose_the_data_entered)
        val primaryActionText = langService.getFormattedString(R.string.stop)
        val negativeActionText = langService.getFormattedString(R.string.cancel)
        // Only the stop button discards the changes and closes the sheet; cancel and a dismiss
        // request just close the dialog.
        TWPrimaryDialog(
            title = title,
            description = description,
            primaryAction = TMODialogAction(primaryActionText, DiscardCancelAction(onEvent, onConnectDetailsEvent)),
            secondaryAction = TMODialogAction(negativeActionText, DiscardConfirmAction(onEvent, bsState, onConnectDetailsEvent)),
            onDismissRequest = DismissDiscardDialogAction(onEvent)
        )
    }
    // Composed unconditionally; whether the warning appears is left to the flag inside the
    // callee.
    HandleOverlappingScheduleRestrictionDialog(
        isDialogShowing = bsState.isOverlappingScheduleRestrictionDialogShowing,
        onOKClick = OverlappingRestrictionOkLambda(onEvent),
        onDismissRequest = DismissOverlappingRestrictionLambda(onEvent)
    )
    // The spacing, corner radius and colours below all come from these two composition locals.
    // Changing the provided values restyles the sheet without any change here.
    val tWValues = LocalTWValues.current
    val theme = LocalTWTheme.current
    Column(
        modifier = Modifier
            .padding(horizontal = tWValues.paddings.medium)
    ) {
        // The info banner is a rounded box filled with the theme's secondary background. Its
        // padding is applied after the background, so the background also covers the padded area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(theme.colors().background.secondary, shape = RoundedCornerShape(tWValues.literals.cornerRadius))
                .padding(tWValues.paddings.small)
        ) {
            // The icon has no content description, so only the text is exposed to accessibility
            // services.
            TWTextWithHorizontalImage(
                verticalAlignment = Alignment.Top,
                leftImage = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_info),
                        contentDescription = null
                    )
                },
                text = {
                    TMText(text = langService.getFormattedString(R.string.schedule_info))
                }
            )
        }
        Spacer(Modifier.height(tWValues.paddings.medium))
        // Centring vertically keeps the schedule icon in line with the label even if the label
        // wraps.
        Row(verticalAlignment = Alignment.CenterVertically) {
            ScheduleIcon()
            Spacer(Modifier.width(tWValues.paddings.small))
            // The label is built from bsState and langService and drawn through its Content()
            // call, so what it shows is decided outside this function.
            TimeZoneLabel(bsState, langService).Content()
        }
        Spacer(Modifier.height(tWValues.paddings.medium))
        val titleText = langService.getFormattedString(R.string.choose_days)
        // The test tag gives UI tests a fixed handle on the days heading.
        TMText(
            modifier = Modifier
                .withTestTag(testTag = "hsi_device_details_configure_schedule_label_title_days"),
            text = titleText,
            style = getButtonTextStyle().copy(color = theme.colors().text.primary)
        )
        // This spacer matches the one above the heading, so the heading sits evenly between the
        // time-zone row and the chips.
        Spacer(Modifier.height(tWValues.paddings.medium))
        // One chip per entry in bsState.timeLines, in list order, each wired straight to
        // onEvent; an empty list leaves the row blank. SpaceBetween spreads the items across the
        // full width when they fit.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            content = DayListContent(bsState, onEvent)
        )
        Spacer(Modifier.height(tWValues.paddings.medium))
        TWDivider(Modifier.fillMaxWidth())
        Spacer(Modifier.height(tWValues.paddings.medium))
        val choseStartText = langService.getFormattedString(R.string.choose_start_time)
        // The value is shown exactly as bsState.startingTime holds it, with no formatting here. A
        // tap only sends the event that asks for the picker.
        TimeRow(
            title = choseStartText,
            value = bsState.startingTime,
            contentClick = ShowStartTimePickerLambda(onEvent)
        )
        Spacer(Modifier.height(tWValues.paddings.small))
        val choseEndText = langService.getFormattedString(R.string.choose_end_time)
        // Unlike the start-time row, this row also shows whether the end falls on the next day.
        TimeRow(
            title = choseEndText,
            value = bsState.endTime,
            isNextDayTextShowing = bsState.isNextDayFieldShowing,
            contentClick = ShowEndTimePickerLambda(onEvent)
        )
        // The button uses its own top spacing value instead of the medium padding used between the
        // other sections.
        Spacer(Modifier.height(tWValues.paddings.buttonTopSpacing))
        val submitText = langService.getFormattedString(R.string.save)
        // Whether the button is enabled comes solely from bsState.isSubmitButtonEnable; no check of
        // days or times happens here.
        TWPrimaryButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = submitText,
            enabled = bsState.isSubmitButtonEnable,
            onClick = SubmitButtonClickLambda(onEvent)
        )
        // Delete is offered only for an existing schedule. A click only asks for the confirmation
        // dialog above.
        if (!bsState.isForAddSchedule) {
            Spacer(Modifier.height(tWValues.paddings.medium))
            val delete = langService.getFormattedString(R.string.delete)
            // This reads the same composition local as theme above. Only its error text colour is
            // used, to mark delete as destructive.
            val trustColor = LocalTWTheme.current
            TMText(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .clickable(
                        onClick = ShowDeleteConfirmationLambda(onEvent)
                    ),
                text = delete,
                style = getButtonTextStyle().copy(color = trustColor.colors().text.error)
            )
        }
        // The bottom spacing is applied whether or not the delete link is shown, so the sheet
        // always ends with the same gap.
        Spacer(Modifier.height(tWValues.paddings.bottomSpacing))
    }
}
