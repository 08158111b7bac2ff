package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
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
import com.meldalio.tworld.reusables.texts.textstyles.togolCompBody1sb
import com.meldalio.tworld.reusables.timepicker.TWtimePickerDialog
import com.meldalio.tworld.reusables.utils.withTestTag
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Stateless screen body: everything shown comes from bsState, and every user action leaves as an
 * HSIDeviceScheduleBSEvents through onEvent. onConnectDetailsEvent only receives fixed string
 * labels plus a map.
 */
@Composable
internal fun ConnectDeviceScheduleBottomSheetContent3(
    bsState: HSIDeviceScheduleBSState,
    langService: LanguageService,
    onEvent: (HSIDeviceScheduleBSEvents) -> Unit,
    onConnectDetailsEvent: (String, String, String, String, HashMap<String, String>) -> Unit,
) {
    // The picker closes only when TimePicked or DismissTimePicker changes isVisible.
    // onDismissRequest does nothing, so an outside dismiss request leaves it open. The third value
    // given to onPositiveClick is ignored.
    if (bsState.timePickerDialogData.isVisible) {
        val timePickerTitle = langService.getFormattedString(R.string.choose_time)
        val month = langService.getFormattedString(R.string.month)
        val cancel = langService.getFormattedString(R.string.cancel)
        val date = langService.getFormattedString(R.string.date)
        TWtimePickerDialog(
            timePickerTextTitle = timePickerTitle,
            textMonth = month,
            textTimeTitle = cancel,
            textDateTitles = date,
            currentHour = bsState.timePickerDialogData.hour,
            currentMinute = bsState.timePickerDialogData.minute,
            onPositiveClick = { hour, minute, _ ->
                onEvent(HSIDeviceScheduleBSEvents.TimePicked(hour, minute))
            },
            onNegativeClick = {
                onEvent(HSIDeviceScheduleBSEvents.DismissTimePicker)
            },
            onDismissRequest = { }
        )
    }

    // This call sits in the composition body, not in an effect, so it fires again on every
    // recomposition while showDeleteDialog stays true.
    if (bsState.showDeleteDialog) {
        onConnectDetailsEvent(
            "Delete Schedule Popup",
            "Popup",
            "Delete Schedule",
            "Delete Schedule",
            hashMapOf("description" to "Delete Popup")
        )
        val title = langService.getFormattedString(R.string.are_you_sure_to_delete)
        val description = langService.getFormattedString(R.string.this_action_will_deactivate)
        val primaryActionText = langService.getFormattedString(R.string.delete)
        val negativeActionText = langService.getFormattedString(R.string.cancel)
        // The primary action and the sub action both report before sending their event.
        // onNegativeClick dismisses without reporting.
        TWPrimaryDialog(
            title = title,
            description = description,
            primaryActionText = primaryActionText,
            negativeActionText = negativeActionText,
            onNegativeClick = {
                onEvent(HSIDeviceScheduleBSEvents.DismissDelete)
            },
            onPositiveClick = {
                onConnectDetailsEvent("Delete Schedule", "Popup", "Delete", "Delete Schedule", hashMapOf())
                onEvent(HSIDeviceScheduleBSEvents.ConfirmDelete)
            },
            onSubActionClick = {
                onConnectDetailsEvent("Delete Schedule", "Popup", "Cancel", "Delete Schedule", hashMapOf())
                onEvent(HSIDeviceScheduleBSEvents.DismissDelete)
            }
        )
    }

    // Reporting happens during composition, as with the delete dialog, so it repeats on each
    // recomposition while showDiscardDialog is true.
    if (bsState.showDiscardDialog) {
        onConnectDetailsEvent(
            "Set Schedule Cancel Popup",
            "Popup",
            "Set Schedule Cancel",
            "Set Schedule",
            hashMapOf("description" to "Discard Popup")
        )
        val title = langService.getFormattedString(R.string.stop_editing)
        val description = langService.getFormattedString(R.string.by_leaving_the_page_you_lose_the_data_entered)
        val primaryActionText = langService.getFormattedString(R.string.stop)
        val negativeActionText = langService.getFormattedString(R.string.cancel)
        // Only onSubActionClick ends in ConfirmDiscard, passing bsState as captured by this
        // composition. The other two callbacks just send DismissDiscard.
        TWPrimaryDialog(
            title = title,
            description = description,
            primaryActionText = primaryActionText,
            negativeActionText = negativeActionText,
            onNegativeClick = {
                onEvent(HSIDeviceScheduleBSEvents.DismissDiscard)
            },
            onPositiveClick = {
                onConnectDetailsEvent("Set Schedule Cancel", "Popup", "Cancel", "Set Schedule", hashMapOf())
                onEvent(HSIDeviceScheduleBSEvents.DismissDiscard)
            },
            onSubActionClick = {
                onConnectDetailsEvent("Set Schedule Cancel", "Popup", "Stop", "Set Schedule", hashMapOf())
                onEvent(HSIDeviceScheduleBSEvents.ConfirmDiscard(bsState))
            }
        )
    }
    // Composed unconditionally; whether the warning appears is left to isOverlapping inside the
    // callee.
    HSIDeviceScheduleBottomSheetOverlayPopupWarning(
        isAreOverlapping = bsState.isOverlapping,
        onDismiss = {
            onEvent(HSIDeviceScheduleBSEvents.DismissOverlap)
        },
        onContinue = {
            onEvent(HSIDeviceScheduleBSEvents.ConfirmOverlap)
        }
    )
    // Values and theme are read once here and reused for spacing, corner radius and colours below.
    val tWValues = LocalTWValues.current
    val theme = LocalTWTheme.current
    Column(
        modifier = Modifier
            .padding(horizontal = tWValues.spacing.medium)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(theme.colors().surface.primary, shape = RoundedCornerShape(tWValues.dimens.cornerRadius))
                .padding(tWValues.spacing.small)
        ) {
            TWTextWithHorizontalImage(
                verticalAlignment = Alignment.Top,
                image = {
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
        Spacer(Modifier.height(tWValues.spacing.medium))
        val titleText = langService.getFormattedString(R.string.choose_days)
        TMText(
            modifier = Modifier
                .withTestTag(testTag = "hsi_device_details_configure_schedule_label_title_days"),
            text = titleText,
            style = togolCompBody1sb().copy(color = theme.colors().text.primary)
        )
        Spacer(Modifier.height(tWValues.spacing.medium))
        // One WeekDayView per entry in bsState.days, in list order, each wired straight to
        // onEvent; an empty list leaves the row blank. SpaceBetween spreads the items across the
        // full width when they fit.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            content = {
                items(bsState.days) { dayData ->
                    WeekDayView(
                        data = dayData,
                        onEvent = onEvent
                    )
                }
            }
        )
        Spacer(Modifier.height(tWValues.spacing.medium))
        TWDivider(Modifier.fillMaxWidth())
        Spacer(Modifier.height(tWValues.spacing.medium))
        val choseStartText = langService.getFormattedString(R.string.choose_start_time)
        HSIDeviceScheduleBottomSheetTimePickerActionView(
            label = choseStartText,
            value = bsState.startTime,
            tag = "hsi_device_details_configure_schedule_label_start_time",
            onTimePickerClicked = {
                onEvent(HSIDeviceScheduleBSEvents.StartTimeClicked)
            }
        )
        Spacer(Modifier.height(tWValues.spacing.small))
        val choseEndText = langService.getFormattedString(R.string.choose_end_time)
        // Unlike the start-time row, this row also gets isEndTimeEdited.
        HSIDeviceScheduleBottomSheetTimePickerActionView(
            label = choseEndText,
            value = bsState.endTime,
            isTimePickerEditedAction = bsState.isEndTimeEdited,
            tag = "hsi_device_details_configure_schedule_label_end_time",
            onTimePickerClicked = {
                onEvent(HSIDeviceScheduleBSEvents.EndTimeClicked)
            }
        )
        Spacer(Modifier.height(tWValues.dimens.buttonTopSpacing))
        val submitText = langService.getFormattedString(R.string.save)
        // Whether the button is enabled comes solely from bsState.isSaveEnabled; no check of days
        // or times happens here.
        TWPrimaryButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = submitText,
            state = bsState.isSaveEnabled,
            onClick = {
                onEvent(HSIDeviceScheduleBSEvents.SubmitClicked)
            }
        )
        // Delete is offered only for an existing schedule. A click only sends DeleteClicked; the
        // confirmation dialog above is driven separately by showDeleteDialog.
        if (!bsState.isNewSchedule) {
            Spacer(Modifier.height(tWValues.spacing.medium))
            val delete = langService.getFormattedString(R.string.delete)
            // Reads the same LocalTWTheme as theme above.
            val trustColor = LocalTWTheme.current
            TMText(
                modifier = Modifier
                    .align(alignment = Alignment.CenterHorizontally)
                    .clickable(
                        onClick = {
                            onEvent(HSIDeviceScheduleBSEvents.DeleteClicked)
                        }
                    ),
                text = delete,
                style = togolCompBody1sb().copy(color = trustColor.colors().text.negative)
            )
        }
        Spacer(Modifier.height(tWValues.dimens.bottomSpacing))
    }
}
