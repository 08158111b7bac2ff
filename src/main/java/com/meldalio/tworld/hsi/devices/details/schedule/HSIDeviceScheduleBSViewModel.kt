package com.meldalio.tworld.hsi.devices.details.schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.locale.LanguageService
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HSIDeviceScheduleBSViewModel @Inject constructor(
    private val analyticsHelper: HSIAnalyticsHelper,
    private val languageService: LanguageService,
    private val userRouterDataHolder: HSIUserRouterDataHolder,
    private val routerCommunicationManager: IRouterCommunicationManager
) : ViewModel() {

    private var start = LocalTime.MIDNIGHT
    private var end = LocalTime.of(23, 59)
    private var is24HourFormat = false
    private var isPickingStart = true
    private var otherTimelines: List<Timeline> = emptyList()

    private val _stateFlow = MutableStateFlow(
        HSIDeviceScheduleBSState(
            startingTime = format(start), endTime = format(end), timeLines = weekDays(emptyList()),
            timePickerDialogData = TimePickerDialogData(false, 0, 0)
        )
    )
    val stateFlow: StateFlow<HSIDeviceScheduleBSState> = _stateFlow.asStateFlow()

    private val _sideEffectFlow = MutableSharedFlow<HSIDeviceScheduleBSSideEffects>(extraBufferCapacity = 1)
    val sideEffectFlow: SharedFlow<HSIDeviceScheduleBSSideEffects> = _sideEffectFlow.asSharedFlow()

    fun onEvent(event: HSIDeviceScheduleBSEvents) {
        when (event) {
            is HSIDeviceScheduleBSEvents.RefreshDataForAddSchedule -> {
                otherTimelines = event.timelinesList
                start = LocalTime.MIDNIGHT
                end = LocalTime.of(23, 59)
                _stateFlow.value = _stateFlow.value.copy(
                    startingTime = format(start), endTime = format(end), timeLines = weekDays(emptyList()),
                    scheduleId = null, scheduleName = null, isForAddSchedule = true, isSubmitButtonEnable = false,
                    isNextDayFieldShowing = false, currentGatewayTimeZone = gatewayTimeZone()
                )
            }

            is HSIDeviceScheduleBSEvents.InflatePreviousDataForEditSchedule -> {
                otherTimelines = event.timelinesList - event.timeline
                start = parse(event.timeline.startTime) ?: LocalTime.MIDNIGHT
                end = parse(event.timeline.endTime) ?: LocalTime.of(23, 59)
                _stateFlow.value = _stateFlow.value.copy(
                    startingTime = format(start), endTime = format(end),
                    timeLines = weekDays(event.timeline.daysOfWeek.orEmpty()),
                    scheduleId = event.timeline.schId, scheduleName = event.timeline.schName,
                    isForAddSchedule = false, isSubmitButtonEnable = !event.timeline.daysOfWeek.isNullOrEmpty(),
                    isNextDayFieldShowing = end.isBefore(start), currentGatewayTimeZone = gatewayTimeZone()
                )
            }

            is HSIDeviceScheduleBSEvents.ShowTimePickerDialog -> {
                isPickingStart = event.isStartingTime
                val time = if (event.isStartingTime) start else end
                _stateFlow.update { it.copy(timePickerDialogData = TimePickerDialogData(true, time.hour, time.minute)) }
            }

            HSIDeviceScheduleBSEvents.DismissTimePickerDialog ->
                _stateFlow.update { it.copy(timePickerDialogData = it.timePickerDialogData.copy(isTimePickerDialogShowing = false)) }

            is HSIDeviceScheduleBSEvents.ConfirmButtonClickFromTimePickerDialog -> {
                is24HourFormat = event.is24HourFormat
                val time = LocalTime.of(event.selHour, event.selMin)
                if (isPickingStart) start = time else end = time
                _stateFlow.update {
                    it.copy(
                        startingTime = format(start), endTime = format(end), isNextDayFieldShowing = end.isBefore(start),
                        timePickerDialogData = it.timePickerDialogData.copy(isTimePickerDialogShowing = false),
                        isSubmitButtonEnable = it.timeLines.any { day -> day.isSelected }
                    )
                }
            }

            is HSIDeviceScheduleBSEvents.OnDayOfWeekSelected -> _stateFlow.update {
                val days = it.timeLines.mapIndexed { i, day -> if (i == event.pos) day.copy(isSelected = !day.isSelected) else day }
                it.copy(timeLines = days, isSubmitButtonEnable = days.any { day -> day.isSelected })
            }

            HSIDeviceScheduleBSEvents.SubmitButtonClick -> {
                val state = _stateFlow.value
                val timeline = Timeline(
                    schName = state.scheduleName, schId = state.scheduleId,
                    startTime = start.format(ROUTER_TIME), endTime = end.format(ROUTER_TIME),
                    daysOfWeek = state.timeLines.filter { it.isSelected }.map { it.dayOfWeek }
                )
                if (otherTimelines.any { overlaps(it, timeline) }) {
                    _stateFlow.update { it.copy(isOverlappingScheduleRestrictionDialogShowing = true) }
                } else {
                    emit(
                        if (state.isForAddSchedule) HSIDeviceScheduleBSSideEffects.OnAddScheduleSubmitButtonClick(timeline)
                        else HSIDeviceScheduleBSSideEffects.OnEditScheduleSubmitButtonClick(timeline)
                    )
                }
            }

            HSIDeviceScheduleBSEvents.DismissOverLappingScheduleRestrictionDialog,
            HSIDeviceScheduleBSEvents.OnOverLappingScheduleRestrictionDialogOKClick ->
                _stateFlow.update { it.copy(isOverlappingScheduleRestrictionDialogShowing = false) }

            HSIDeviceScheduleBSEvents.ShowDiscardChangesConfirmationDialog ->
                _stateFlow.update { it.copy(isDiscardChangesConfirmationDialogShowing = true) }

            HSIDeviceScheduleBSEvents.DismissDiscardChangesConfirmationDialog ->
                _stateFlow.update { it.copy(isDiscardChangesConfirmationDialogShowing = false) }

            HSIDeviceScheduleBSEvents.DiscardButtonClick -> {
                _stateFlow.update { it.copy(isDiscardChangesConfirmationDialogShowing = false) }
                emit(HSIDeviceScheduleBSSideEffects.OnDiscardButtonClick)
            }

            HSIDeviceScheduleBSEvents.ShowDeleteConfirmationDialog ->
                _stateFlow.update { it.copy(isDeleteConfirmationDialogShowing = true) }

            HSIDeviceScheduleBSEvents.DismissDeleteConfirmationDialog ->
                _stateFlow.update { it.copy(isDeleteConfirmationDialogShowing = false) }

            HSIDeviceScheduleBSEvents.DeleteButtonClick -> {
                _stateFlow.update { it.copy(isDeleteConfirmationDialogShowing = false) }
                emit(HSIDeviceScheduleBSSideEffects.OnDeleteButtonClick)
            }
        }
    }

    private fun emit(effect: HSIDeviceScheduleBSSideEffects) {
        viewModelScope.launch { _sideEffectFlow.emit(effect) }
    }

    private fun gatewayTimeZone(): String? =
        routerCommunicationManager.observeRouter(userRouterDataHolder.routerId()).value.routerInfo?.routerMetaData?.timeZone

    private fun format(time: LocalTime): String =
        time.format(if (is24HourFormat) ROUTER_TIME else DateTimeFormatter.ofPattern("h:mm a", Locale.US))

    private fun parse(time: String?): LocalTime? =
        runCatching { LocalTime.parse(time, ROUTER_TIME) }.getOrNull()

    private fun weekDays(selected: List<DayOfWeek>): List<WeekDayData> =
        DAYS.map { WeekDayData(it in selected, it.getDisplayName(TextStyle.SHORT, Locale.getDefault()), it) }

    // Two timelines overlap when their times meet on some day of the week; one ending before its start runs past
    // midnight into the next day (Saturday into Sunday too).
    private fun overlaps(a: Timeline, b: Timeline): Boolean {
        val week = 7 * 24 * 60
        return weekMinutes(a).any { x ->
            weekMinutes(b).any { y -> listOf(-week, 0, week).any { x.first < y.second + it && y.first + it < x.second } }
        }
    }

    private fun weekMinutes(timeline: Timeline): List<Pair<Int, Int>> {
        val (from, to) = minutes(timeline) ?: return emptyList()
        return timeline.daysOfWeek.orEmpty().map { (it.value % 7) * 24 * 60 }.map { it + from to it + to }
    }

    private fun minutes(timeline: Timeline): Pair<Int, Int>? {
        val from = parse(timeline.startTime) ?: return null
        val to = parse(timeline.endTime) ?: return null
        val fromMin = from.hour * 60 + from.minute
        val toMin = to.hour * 60 + to.minute
        return fromMin to if (toMin < fromMin) toMin + 24 * 60 else toMin
    }

    private companion object {
        val ROUTER_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val DAYS = listOf(
            DayOfWeek.SUNDAY, DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY,
            DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY
        )
    }
}
