/*
 * Shows a bottom sheet for adding or editing a device schedule, driven by a view model that Hilt
 * provides. The entry composable collects the view model's state and builds one event lambda from
 * the view model. That lambda is shared by the open-time init step and by the sheet content. A
 * separate collector turns the view model's side effects into the caller's add, edit, delete and
 * dismiss callbacks. The file also holds a labelled time row and a restriction dialog shown for
 * overlapping schedules.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import kotlinx.coroutines.flow.SharedFlow

/**
 * The add, edit and delete callbacks are never called from here directly; they run only when the
 * view model emits a side effect. onDismissRequest is handed both to the side-effect collector and
 * straight to the sheet.
 */
@Composable
fun HSIDeviceScheduleBottomSheet(
    isOpen: Boolean = true,
    timeLine: Timeline? = null,
    timeLinesList: List<Timeline> = emptyList(),
    onDismissRequest: () -> Unit,
    onAddScheduleSubmitClick: (Timeline) -> Unit,
    onEditScheduleSubmitClick: (Timeline) -> Unit,
    onDeleteClick: () -> Unit,
    onConnectDetailsEvent: (
        eventName: String,
        feature: String,
        actionType: String,
        actionLabel: String,
        valueHashMap: HashMap<String, String>
    ) -> Unit
) {

    val viewModel: HSIDeviceScheduleBSViewModel = hiltViewModel()
    // Reading through collectAsState recomposes this function each time stateFlow emits, so the
    // title and content follow the latest state.
    val state by viewModel.stateFlow.collectAsState()
    // Init handling and the sheet content take this same lambda, so both send their events to the
    // same view model instance.
    val onEvent = HSIDeviceScheduleBottomSheetOnEventLambda(viewModel)

    HandleInitEvent(isOpen, timeLine, timeLinesList, onConnectDetailsEvent, onEvent)

    HandleSideEffects(
        flow = viewModel.sideEffectFlow,
        onAddScheduleSubmitClick = onAddScheduleSubmitClick,
        onEditScheduleSubmitClick = onEditScheduleSubmitClick,
        onDeleteClick = onDeleteClick,
        onDismissRequest = onDismissRequest
    )

    ConnectDeviceScheduleBottomSheetContent(
        isOpen = isOpen,
        bsState = state,
        onDismissRequest = onDismissRequest,
        onEvent = onEvent,
        onConnectDetailsEvent = onConnectDetailsEvent
    )
}

@Composable
internal fun HandleInitEvent(
    isOpen: Boolean,
    timeLine: Timeline?,
    timeLinesList: List<Timeline>,
    onConnectDetailsEvent: (
        eventName: String,
        feature: String,
        actionType: String,
        actionLabel: String,
        valueHashMap: HashMap<String, String>
    ) -> Unit,
    onEvent: (HSIDeviceScheduleBSEvents) -> Unit
) {
    // Keyed only on isOpen, so the sheet is filled each time it becomes visible. Changes to
    // timeLine or timeLinesList while it stays visible do not fill it again.
    LaunchedEffect(isOpen) {
        // When isOpen turns false the effect restarts but does nothing. Opening the sheet again
        // runs the init block again with the timeLine and timeLinesList passed in at that moment.
        if (isOpen) {
            HandleInitEventBlock(timeLine, onEvent, timeLinesList, onConnectDetailsEvent)
        }
    }
}


/**
 * The constant key starts the collector once, when this composable enters composition, and never
 * restarts it. The coroutine keeps the callbacks and context captured on that first run, even if a
 * later recomposition passes new lambdas.
 */
@Composable
private fun HandleSideEffects(
    flow: SharedFlow<HSIDeviceScheduleBSSideEffects>,
    onAddScheduleSubmitClick: (Timeline) -> Unit,
    onEditScheduleSubmitClick: (Timeline) -> Unit,
    onDeleteClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // LocalContext can only be read during composition, so it is captured here and then handed to
    // the suspend collector.
    val context = LocalContext.current
    LaunchedEffect(true) {
        collectSideEffects(
            flow,
            onDeleteClick,
            onDismissRequest,
            onAddScheduleSubmitClick,
            onEditScheduleSubmitClick,
            context
        )
    }
}


/**
 * The title depends only on bsState.isForAddSchedule. A plain dismiss goes straight to the caller.
 * A close that needs confirmation sends ShowDiscardChangesConfirmationDialog to the view model and
 * does not close the sheet itself.
 */
@Composable
internal fun ConnectDeviceScheduleBottomSheetContent(
    isOpen: Boolean,
    bsState: HSIDeviceScheduleBSState,
    onDismissRequest: () -> Unit,
    onEvent: (HSIDeviceScheduleBSEvents) -> Unit,
    onConnectDetailsEvent: (String, String, String, String, HashMap<String, String>) -> Unit
) {
    val languageService = LocalLanguageService.current
    TWBottomSheet(
        isOpen = isOpen,
        onDismissRequest = {
            onDismissRequest()
        },
        onConfirmSheetCloseRequest = {
            onEvent(
                HSIDeviceScheduleBSEvents.ShowDiscardChangesConfirmationDialog
            )
        },
        optionalSheetTitle = if (bsState.isForAddSchedule) getFormattedString(
            languageService,
            R.string.hsi_edit_device_schedule_title_add_schedule
        ) else getFormattedString(
            languageService,
            R.string.hsi_edit_device_schedule_title_edit_schedule
        ),
        optionalTitleLayoutId = "hsi_device_details_configure_schedule_label_title",
        optionalCloseIconLayoutId = "hsi_device_details_configure_schedule_button_close",
        sheetContent = {
            ConnectDeviceScheduleBottomSheetContent3(
                bsState = bsState,
                langService = languageService,
                onEvent = onEvent,
                onConnectDetailsEvent = onConnectDetailsEvent,
            )
        }
    )
}

/**
 * The title and the value area share the row by weight. 2.5 and 7.5 add up to 10, so the title
 * gets a quarter of the width left after the fixed spacer and the value area gets three quarters.
 * Only the value text is clickable.
 */
@Composable
fun TimeRow(
    title: String, value: String, isNextDayTextShowing: Boolean = false,
    contentDescription: String? = null,
    contentClick: () -> Unit
) {
    val languageService = LocalLanguageService.current
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is applied only to the title text, not to the value or the next-day
        // label.
        TMText(
            text = title,
            modifier = Modifier.weight(2.5f).semanticModifier(contentDescription = contentDescription),
            style = getButtonTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary)
        )
        Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.small))
        Row(
            modifier = Modifier.weight(7.5f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The value responds to clicks whether or not the next-day label is shown beside it.
            TMText(
                text = value,
                modifier = Modifier.background(
                    color = LocalTWTheme.current.currentColours.background.secondary,
                    shape = RoundedCornerShape(LocalTWValues.current.literals.cornerRadius)
                )
                    .clickable(onClick = TimeRowContentClick(contentClick))
                    .padding(LocalTWValues.current.paddings.medium),
                style = getCaptionAltTextStyle().copy(color = LocalTWTheme.current.currentColours.text.primary)
            )
            // When the flag is set, a medium spacer and a label in the secondary text colour
            // appear after the value. Both stay inside the 7.5-weight area.
            if (isNextDayTextShowing) {
                Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.medium))
                TMText(
                    text = getFormattedString(languageService, R.string.hsi_device_details_schedule_edit),
                    style = getBodyTextStyle().copy(color = LocalTWTheme.current.currentColours.text.secondary)
                )
            }
        }
    }
}


/**
 * The dialog keeps no state of its own and shows only while isDialogShowing is true. It stays on
 * screen until the caller sets the flag to false, normally from onOKClick or onDismissRequest. It
 * has a title and a single OK action, and its description is left empty.
 */
@Composable
fun HandleOverlappingScheduleRestrictionDialog(
    isDialogShowing: Boolean,
    onOKClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    if (isDialogShowing) {
        val title = getFormattedString(LocalLanguageService.current, R.string.hsi_add_schedule_label_max_exceed_restriction_title)
        val okText = getFormattedString(LocalLanguageService.current, R.string.hsi_add_schedule_button_max_exceed_restriction_ok)
        TWPrimaryDialog(
            title = title,
            description = "",
            primaryAction = TMODialogAction(okText, HandleOverlappingScheduleRestrictionOkLambda(onOKClick), null),
            onDismissRequest = HandleOverlappingScheduleRestrictionDismissLambda(onDismissRequest)
        )
    }
}
