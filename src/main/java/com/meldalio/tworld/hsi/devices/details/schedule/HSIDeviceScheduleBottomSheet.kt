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

@Composable
fun HSIDeviceScheduleBottomSheet(
    isVisible: Boolean = true,
    timeline: Timeline? = null,
    timelines: List<Timeline> = emptyList(),
    onDismissRequest: () -> Unit,
    onAddScheduleSubmitClick: (Timeline) -> Unit,
    onEditScheduleSubmitClick: (Timeline) -> Unit,
    onDeleteClick: () -> Unit,
    onConnectDetailsEvent: (
        action: () -> Unit,
        gaScreenName: String,
        gaPageGB: String,
        gaLabelParam1: String,
        gaPageLink: String,
    ) -> Unit
) {

    // The view model outlives hiding and showing the sheet, which is why Init is sent again on
    // each show.
    val viewModel: HSIDeviceScheduleBSViewModel = hiltViewModel()
    val state by viewModel.stateFlow.collectAsState()

    HandleInitEvent(isVisible, timeline, timelines, onConnectDetailsEvent) { event ->
        viewModel.onEvent(event)
    }

    HandleSideEffects(
        flow = viewModel.sideEffectFlow,
        onAddScheduleSubmitClick = onAddScheduleSubmitClick,
        onEditScheduleSubmitClick = onEditScheduleSubmitClick,
        onDeleteClick = onDeleteClick,
        onDismissRequest = onDismissRequest
    )

    ConnectDeviceScheduleBottomSheetContent(
        isVisible = isVisible,
        state = state,
        onDismissRequest = onDismissRequest,
        onEvent = viewModel::onEvent,
        onConnectDetailsEvent = onConnectDetailsEvent
    )
}

@Composable
private fun HandleInitEvent(
    isVisible: Boolean,
    timeline: Timeline?,
    timelines: List<Timeline>,
    onConnectDetailsEvent: (
        action: () -> Unit,
        gaScreenName: String,
        gaPageGB: String,
        gaLabelParam1: String,
        gaPageLink: String,
    ) -> Unit,
    onEvent: (HSIDeviceScheduleBSEvents) -> Unit
) {
    // Keyed only on isVisible, so Init is sent each time the sheet becomes visible. Changes to
    // timeline or timelines while it stays visible do not send Init again.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            onEvent(
                HSIDeviceScheduleBSEvents.Init(
                    timeline = timeline, avoidOtherTimelines = timelines.map {
                        // Null fields become "" and false, so every range passed to the view model
                        // has non-null values. Every entry in timelines is passed, enabled or not.
                        HSIScheduleRange(
                            startTs = it.startTs ?: "",
                            endTs = it.endTs ?: "", name = it.name ?: "",
                            enabled = it.enabled ?: false
                        )
                    }, onConnectDetailsEvent = onConnectDetailsEvent
                )
            )
        }
    }
}


@Composable
private fun HandleSideEffects(
    flow: SharedFlow<Any>,
    onAddScheduleSubmitClick: (Timeline) -> Unit,
    onEditScheduleSubmitClick: (Timeline) -> Unit,
    onDeleteClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    val context = LocalContext.current
    // Keyed on a constant, so one collector runs for as long as this composable stays composed.
    // The callbacks it uses are the ones captured at first composition.
    LaunchedEffect(true) {
        flow.collect {
            when (it) {
                is RequestDiscardChangesConfirmation -> {
                    (context as? MainActivity)?.showDiscardChangesDialog = true
                }

                is RequestBottomSheetClose -> {
                    onDismissRequest()
                }

                is RequestDeleteSchedule -> {
                    // The delete callback runs before the sheet is dismissed.
                    onDeleteClick()
                    onDismissRequest()
                }

                is RequestDeleteScheduleConfirmation -> {
                    (context as? MainActivity)?.showDeleteScheduleConfirmationDialog = true
                }

                is SubmitScheduleSideEffect -> {
                    // The new timeline is handed to the caller before the sheet is dismissed, so
                    // the caller has it when the dismiss callback runs.
                    onAddScheduleSubmitClick(it.timeline)
                    onDismissRequest()
                }

                is EditScheduleSideEffect -> {
                    // Same order as adding: the edited timeline is delivered first, then the sheet
                    // closes.
                    onEditScheduleSubmitClick(it.timeline)
                    onDismissRequest()
                }

                is HSIDeviceScheduleSideEffects.ShowLoading -> {
                    // The progress indicator stays until a matching HideLoading arrives.
                    TWActivityUtils.showProgress(context)
                }

                is HSIDeviceScheduleSideEffects.ShowError -> {
                    (context as? MainActivity)?.showSnackBar(it.message)
                }

                is HSIDeviceScheduleSideEffects.HideLoading -> {
                    TWActivityUtils.hideProgress(context)
                }

                else -> {}
            }
        }
    }
}


@Composable
private fun ConnectDeviceScheduleBottomSheetContent(
    isVisible: Boolean,
    state: HSIDeviceScheduleBSState,
    onDismissRequest: () -> Unit,
    onEvent: (HSIDeviceScheduleBSEvents) -> Unit,
    onConnectDetailsEvent: (
        action: () -> Unit,
        gaScreenName: String,
        gaPageGB: String,
        gaLabelParam1: String,
        gaPageLink: String,
    ) -> Unit
) {
    val languageService = LocalLanguageService.current
    TWBottomSheet(
        isOpen = isVisible,
        onDismissRequest = {
            onDismissRequest()
        },
        onClose = {
            onEvent(
                HSIDeviceScheduleBSEvents.ShowDiscardChangesConfirmationDialog
            )
        },
        optionalSheetTitle = if (state.isForAddSchedule) getFormattedString(
            languageService,
            R.string.hsi_edit_device_schedule_title_add_schedule
        ) else getFormattedString(
            languageService,
            R.string.hsi_edit_device_schedule_title_edit_schedule
        ),
        optionalTitleLayoutId = "hsi_device_details_configure_schedule_label_title",
        optionalCloseIconLayoutId = "hsi_device_details_configure_schedule_button_close",
        sheetContent = {
            ConnectDeviceScheduleBottomSheetContent(
                state = state,
                languageService = languageService,
                onEvent = onEvent,
                onConnectDetailsEvent = onConnectDetailsEvent,
            )
        }
    )
}

@Composable
fun TimeRow(
    title: String, value: String, isClickable: Boolean = false,
    contentDescription: String? = null,
    onClick: () -> Unit
) {
    val languageService = LocalLanguageService.current
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TMText(
            text = title,
            modifier = Modifier.weight(2.5f).semanticModifier(contentDescription = contentDescription),
            style = getButtonTextStyle().copy(color = LocalTWTheme.current.getTheme().colours.primary)
        )
        Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.small))
        Row(
            modifier = Modifier.weight(7.5f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The value responds to clicks whether or not isClickable is set. The flag only adds
            // the edit label beside it.
            TMText(
                text = value,
                modifier = Modifier.background(
                    color = LocalTWTheme.current.getTheme().backgrounds.secondary,
                    shape = RoundedCornerShape(LocalTWValues.current.buttons.radius)
                )
                    .clickable { onClick() }
                    .padding(LocalTWValues.current.paddings.medium),
                style = getCaptionAltTextStyle().copy(color = LocalTWTheme.current.getTheme().colours.primary)
            )
            if (isClickable) {
                Spacer(modifier = Modifier.size(LocalTWValues.current.paddings.medium))
                TMText(
                    text = getFormattedString(languageService, R.string.hsi_device_details_schedule_edit),
                    style = getBodyTextStyle().copy(color = LocalTWTheme.current.getTheme().colours.secondary)
                )
            }
        }
    }
}


@Composable
fun HandleOverlappingScheduleRestrictionDialog(
    isVisible: Boolean,
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // The dialog is composed only while visible, and its strings are resolved only then.
    if (isVisible) {
        val title = getFormattedString(LocalLanguageService.current, R.string.hsi_add_schedule_label_max_exceed_restriction_title)
        val okText = getFormattedString(LocalLanguageService.current, R.string.hsi_add_schedule_button_max_exceed_restriction_ok)
        TWPrimaryDialog(
            title = title,
            primaryAction = TMODialogAction(okText, { onDismissRequest() }, null),
            onDismissRequest = onConfirmClick
        )
    }
}
