/*
 * Runs the screen that creates, edits and deletes a school-mode silent schedule for a kids watch.
 * At construction it reads navigation arguments from SavedStateHandle and, when a serialized
 * schedule is passed in, fills the form from it. After that, onEvent turns each UI event into a
 * copy of ScheduleSchoolUIState. Saving, updating and deleting launch coroutines that call
 * ScheduleSchoolModeInteractor, show a snackbar and set refreshSchoolList on success.
 * isNewSchedule is fixed during init and decides both whether edits mark isSchoolEdited and where
 * ExitFlow navigates. Analytics go through a private trackEvent that adds shared attributes.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatchActivityTabs
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.CreateSilentScheduleRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.SilentScheduleResponse
import com.meldalio.tworld.reusables.appbars.TWAppBarTabDestination
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import java.util.HashMap
import javax.inject.Inject

@HiltViewModel
class ScheduleSchoolSharedViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val mNavigationManager: NavigationManager,
    private val languageService: LanguageService,
    savedStateHandle: SavedStateHandle,
    private val snackBarDelegate: SnackBarDelegate,
    private val scheduleInteractor: ScheduleSchoolModeInteractor
) : BaseViewModel<ScheduleSchoolEvents, ScheduleSchoolUIState>(mAnalyticsHelper) {

    /**
     * Set only in init, when a serialized schedule arrives as schoolData, and never reset
     * afterwards. It then stands for the whole life of the ViewModel, so every edit handler copies
     * it into isSchoolEdited, and ExitFlow reads it to pick a destination.
     */
    private var isNewSchedule = false

    /**
     * Reads every navigation argument as a String, then applies all defaults, parsing and prefill
     * in a single updateState, so observers never see a half-filled form.
     */
    init {
        // A missing thing_id becomes an empty string below, unless a parsed schedule supplies one.
        val thingId = savedStateHandle.get<String>("thing_id")
        val schoolData = savedStateHandle.get<String>("schoolData")
        val selectedTimezone = savedStateHandle.get<String>("selected_kids_timezone")
        // The "false" default matters because toBooleanStrict accepts only the exact texts "true"
        // and "false" and throws on anything else, including a missing argument.
        val isFromKidDashboard = savedStateHandle.get<String>("isFromKidDashboard") ?: "false"

        // A blank or missing schoolData leaves the flag false and the form on its defaults.
        if (!schoolData.isNullOrBlank()) {
            isNewSchedule = true
        }

        // The first copy holds the defaults for a fresh form and is also the fallback source for
        // any field the parsed schedule leaves null.
        updateState { currentState ->
            val state = currentState.copy(
                thingId = thingId ?: "",
                scheduleTypeList = ScheduleSchoolType.entries.map {
                    // One tab per ScheduleSchoolType entry, in enum order, each pairing the
                    // entry's value with its localized label.
                    TWAppBarTabDestination(
                        it.value,
                        when (it) {
                            ScheduleSchoolType.REPEAT -> {
                                languageService.getFormattedString(R.string.repeat_sp_tag)
                            }

                            ScheduleSchoolType.ONE_TIME -> {
                                languageService.getFormattedString(R.string.one_time_sp_tag)
                            }
                        }
                    )
                },
                selectedStartDate = DateTimeUtils.getCurrentDate("yyyy-MM-dd"),
                selectedStartTime = DateTimeUtils.getTimeInFiveMinutes(),
                isFromKidDashboard = isFromKidDashboard.toBooleanStrict(),
                selectedKidsTimeZone = selectedTimezone?.replace("+", "/")
            )

            // This Gson instance is used only to parse schoolData.
            val gson = GsonBuilder().disableHtmlEscaping().create()

            if (isNewSchedule) {
                //edit
                val response = gson.fromJson<SilentScheduleResponse>(schoolData, SilentScheduleResponse::class.java)!!
                // The presence of a recurring schedule alone decides the type: null gives
                // ONE_TIME, and any object, even one with no days set, gives REPEAT.
                val scheduleType = if (response.recurringSchedule === null) ScheduleSchoolType.ONE_TIME else ScheduleSchoolType.REPEAT

                // Server fields that are null fall back to the defaults above.
                val startDate = response.startDate ?: state.selectedStartDate
                val startTime = response.startTime ?: state.selectedStartTime
                val duration = response.duration ?: 0

                // Minutes are multiplied by 60 to give seconds, so a 90-minute duration passes
                // 5400 along with the joined text "startDate startTime".
                if (duration > 0) {
                    DateTimeUtils.addSecondsToDateTimeWithDefaults(
                        String.format("%s %s", startDate, startTime),
                        (duration.times(60)).toLong()
                    )
                }

                // Days come out in ScheduleSchoolDays declaration order, starting with Sunday. A
                // day counts only when its flag is exactly true, so null counts as unselected. A
                // one-time schedule yields an empty list.
                val dayValues = response.recurringSchedule?.let { recurringSchedule ->
                    ScheduleSchoolDays.entries.mapNotNull { day ->
                        when (day) {
                            ScheduleSchoolDays.SUNDAY -> if (recurringSchedule.sunday == true) day.value else null
                            ScheduleSchoolDays.MONDAY -> if (recurringSchedule.monday == true) day.value else null
                            ScheduleSchoolDays.TUESDAY -> if (recurringSchedule.tuesday == true) day.value else null
                            ScheduleSchoolDays.WEDNESDAY -> if (recurringSchedule.wednesday == true) day.value else null
                            ScheduleSchoolDays.THURSDAY -> if (recurringSchedule.thursday == true) day.value else null
                            ScheduleSchoolDays.FRIDAY -> if (recurringSchedule.friday == true) day.value else null
                            ScheduleSchoolDays.SATURDAY -> if (recurringSchedule.saturday == true) day.value else null
                        }
                    }
                } ?: emptyList()

                // Duration is in minutes and is split for the picker, so 90 gives userHour 1 and
                // userMinute 30. Without a server duration, state.optionalEndTime is 60, which gives 1:00
                // and matches the 60 stored below.
                val time = response.duration ?: state.optionalEndTime
                val hour = time / 60
                val minute = time % 60
                // Fields from the response override the navigation arguments, including thingId.
                state.copy(
                    thingId = response.thingId ?: state.thingId,
                    schoolId = response.id,
                    active = response.active,
                    schoolName = response.title ?: state.schoolName,
                    selectedScheduleType = scheduleType,
                    selectedWeekDaysList = SnapshotStateList<String>().apply { addAll(dayValues) },
                    selectedStartDate = startDate,
                    selectedStartTime = startTime,
                    optionalEndTime = response.duration ?: 60,
                    durationHours = hour,
                    durationMinutes = minute
                )
            } else {
                // Without schoolData the form keeps the defaults, with a one-hour duration from
                // createInitialState.
                state
            }
        }
    }

    /**
     * The three duration fields agree with each other at the start: 60 minutes in optionalEndTime
     * matches durationHours 1 and durationMinutes 0. selectedWeekDaysList starts as an empty
     * SnapshotStateList that later handlers change in place.
     */
    override fun createInitialState(): ScheduleSchoolUIState {
        return ScheduleSchoolUIState(
            loading = false,
            thingId = "",
            schoolId = null,
            userId = null,
            status = null,
            product = null,
            active = false,
            schoolName = "",
            validationState = ValidationState.OK,
            scheduleTypeList = listOf(),
            selectedScheduleType = ScheduleSchoolType.REPEAT,
            selectedWeekDaysList = SnapshotStateList<String>(),
            selectedStartDate = "",
            selectedStartTime = "",
            optionalEndTime = 60, //default selection
            isSchoolEdited = false,
            showDatePicker = false,
            showDurationPicker = false,
            showTimePicker = false,
            selectingEndTime = false,
            showCancelConfirmationDialog = false,
            showDeleteConfirmationDialog = false,
            refreshSchoolList = false,
            addSchedule = false,
            durationHours = 1, //default selection
            durationMinutes = 0,
            isDurationReset = false,
            isFromKidDashboard = false,
            selectedKidsTimeZone = null
        )
    }

    /**
     * Plain UI events only copy state. Save, update and delete launch in viewModelScope, so the
     * network work is cancelled if the ViewModel is cleared.
     */
    override fun onEvent(event: ScheduleSchoolEvents) {
        when (event) {
            is ScheduleSchoolEvents.OnScheduleTypeChanged -> {
                // Changing the type keeps any selected weekdays. It marks the form edited only
                // when a saved schedule was loaded.
                updateState { it.copy(selectedScheduleType = event.scheduleType, isSchoolEdited = isNewSchedule) }
            }

            is ScheduleSchoolEvents.CreateNewSchool -> {
                // validateForm writes its result into validationState as a side effect, so a
                // failed check shows its error even though nothing is launched.
                if (validateForm()) {
                    viewModelScope.launch {
                        createNewSchoolSchedule()
                    }
                }
                // The save click is tracked on every tap, whether or not validation passed.
                val scheduleType = state.value.selectedScheduleType
                trackEvent(
                        feature = "School Mode",
                        model = "Save Scheduling School Mode",
                        action = "Button Click",
                        label = "One-Time",
                        screenName = "Schedule School Mode",
                        additionalAttributes = hashMapOf(
                            "click_to_action" to "1",
                            "schedule_type" to scheduleType.value
                        )
                )
            }

            is ScheduleSchoolEvents.UpdateSchool -> {
                // When schoolId is null no update is sent, and the user sees no message.
                if (validateForm()) {
                    state.value.schoolId?.let { scheduleId ->
                        viewModelScope.launch {
                            updateSchoolSchedule(scheduleId)
                        }
                    }
                }
            }

            is ScheduleSchoolEvents.OnSchoolTitleNameChanged -> {
                // Typing a name also resets validationState to OK, which clears an empty-name or
                // missing-weekday error shown earlier.
                updateState {
                    it.copy(
                        active = state.value.active,
                        schoolName = event.title,
                        validationState = ValidationState.OK,
                        isSchoolEdited = isNewSchedule
                    )
                }
            }

            is ScheduleSchoolEvents.OnDaySelected -> {
                // The day is toggled in the list that the state already holds, not in a copy. As a
                // SnapshotStateList, Compose observes the change, and the copy below reuses the
                // same list.
                val mutableList = state.value.selectedWeekDaysList
                val selectedDay = event.selectedDay
                if (mutableList.contains(selectedDay)) {
                    mutableList.remove(selectedDay)
                } else {
                    mutableList.add(selectedDay)
                }
                // Changing days also sets active to false.
                updateState {
                    it.copy(
                        active = false,
                        validationState = ValidationState.OK,
                        isSchoolEdited = isNewSchedule
                    )
                }
            }

            is ScheduleSchoolEvents.OnSelectStartTimeClicked -> {
                // Opening the start-time picker closes the duration picker, so only one picker is
                // visible at a time.
                updateState {
                    it.copy(
                        showDurationPicker = false,
                        showTimePicker = true,
                        selectingEndTime = false
                    )
                }
            }

            is ScheduleSchoolEvents.OnSelectEndTimeClicked -> {
                // The end-time button opens the duration picker and closes both the date and time
                // pickers.
                updateState {
                    it.copy(
                        showDatePicker = false,
                        showDurationPicker = true,
                        showTimePicker = false,
                        selectingEndTime = false
                    )
                }
            }

            is ScheduleSchoolEvents.OnStartTimeSelected -> {
                // Picking a start time sets active to false and closes both time-related pickers.
                updateState {
                    it.copy(
                        active = false,
                        selectedStartTime = event.selectedTime,
                        isSchoolEdited = isNewSchedule,
                        showDurationPicker = false,
                        showTimePicker = false
                    )
                }
            }

            is ScheduleSchoolEvents.OnEndTimeSelected -> {
                // The stored duration is set to zero, while durationHours and durationMinutes keep
                // their previous values.
                updateState {
                    it.copy(
                        optionalEndTime = 0,
                        isSchoolEdited = isNewSchedule,
                        showDurationPicker = false
                    )
                }
            }

            is ScheduleSchoolEvents.DismissTimePicker -> {
                updateState {
                    it.copy(
                        showDurationPicker = false,
                        showTimePicker = false,
                        selectingEndTime = false
                    )
                }
            }

            is ScheduleSchoolEvents.OnSelectDateClicked -> {
                // Only the date picker is opened; any other open picker flags are left unchanged.
                updateState {
                    it.copy(
                        showDatePicker = true
                    )
                }
            }

            is ScheduleSchoolEvents.OnDateSelected -> {
                updateState {
                    it.copy(
                        selectedStartDate = event.selectedDate,
                        isSchoolEdited = isNewSchedule,
                        showDatePicker = false
                    )
                }
            }

            is ScheduleSchoolEvents.DismissDatePicker -> {
                updateState { it.copy(showDatePicker = false) }
            }

            is ScheduleSchoolEvents.OnCancelClicked -> {
                // The dialog only asks for confirmation. Leaving happens through ExitFlow.
                updateState { it.copy(showCancelConfirmationDialog = true) }
            }

            is ScheduleSchoolEvents.OnCancelConfirmationDialogDismissed -> {
                // A single dismiss event closes both the cancel and the delete dialog.
                updateState { it.copy(showCancelConfirmationDialog = false, showDeleteConfirmationDialog = false) }
            }

            is ScheduleSchoolEvents.OnDeleteSchoolClicked -> {
                // The delete click is tracked when the dialog opens, before any confirmation.
                updateState { it.copy(showDeleteConfirmationDialog = true) }
                trackEvent(
                    feature = "School Mode",
                    model = "Delete School Mode View",
                    action = "Button Click",
                    label = "Delete",
                    screenName = "Edit School Mode",
                    additionalAttributes = hashMapOf("click_to_action" to "1")
                )
            }

            is ScheduleSchoolEvents.OnDeleteSchoolConfirmed -> {
                // The dialog closes before the request starts, and the delete runs only when a
                // schoolId exists. The confirmation is tracked in either case.
                updateState { it.copy(showDeleteConfirmationDialog = false) }
                state.value.schoolId?.let { scheduleId ->
                    viewModelScope.launch { deleteSchoolSchedule(scheduleId) }
                }
                trackEvent(
                    feature = "School Mode",
                    model = "Delete Scheduled School Mode Confirmed",
                    action = "Button Click",
                    label = "Delete",
                    screenName = "Delete Scheduled School Mode",
                    additionalAttributes = hashMapOf(
                        "click_to_action" to "1",
                        "model_name" to "Delete Scheduled School Mode"
                    )
                )
            }

            is ScheduleSchoolEvents.ExitFlow -> {
                // refreshSchoolList is cleared so that a leftover success flag does not fire again
                // after leaving the screen.
                updateState {
                    it.copy(
                        showCancelConfirmationDialog = false,
                        showDeleteConfirmationDialog = false,
                        refreshSchoolList = false
                    )
                }

                // A screen opened with a saved schedule always returns to the root route.
                if(isNewSchedule) {
                    mNavigationManager.navigateToRoot()
                } else {
                    // Otherwise the back stack is popped through the add-new-school route,
                    // inclusive, for this thingId.
                    if (!state.value.isFromKidDashboard) {
                        mNavigationManager.dispatchCommand(
                            directions = NavigationBase.popBackstackWithNav(
                                route = Route.KidsWatch.buildAddNewSchoolModeRoute(state.value.thingId, false),
                                isInclusive = true,
                                isAbsoluteRoute = false
                            ))
                    } else {
                        // The root is reached first, so that the activity screen opens on top of
                        // it with the school-mode tab selected.
                        mNavigationManager.navigateToRoot()
                        mNavigationManager.navigateWithOptions(
                            destination = Route.KidsWatch.buildActivityRoute(
                                thingId = state.value.thingId,
                                selectedTab = KidsWatchActivityTabs.SCHOOL_MODE.value,
                                firstName = null,
                                deviceId = null,
                                createdDateTime = null,
                                selectedWatch = null
                            )
                        )
                    }

                }
            }

            is ScheduleSchoolEvents.OnAnalyticsEvent -> {
                // Passes a UI-supplied event through unchanged. eventCategory maps to feature and
                // eventAction to model.
                trackEvent(
                    feature = event.eventCategory,
                    model = event.eventAction,
                    action = event.action,
                    label = event.label,
                    screenName = event.screenName,
                    additionalAttributes = event.additionalAttributes
                )
            }

            is ScheduleSchoolEvents.OnDurationSelected -> {
                // Hours and minutes are folded into total minutes, so hour 1 and minute 30 give 90
                // for optionalEndTime.
                val duration = (event.hour.times(60)).plus(event.minute)
                updateState {
                    it.copy(
                        optionalEndTime = duration,
                        isSchoolEdited = isNewSchedule,
                        showDurationPicker = false,
                        durationHours = event.hour,
                        durationMinutes = event.minute,
                        isDurationReset = false
                    )
                }
            }

            is ScheduleSchoolEvents.OnDismissDurationPickerDialog -> {
                // Dismissing the picker clears isDurationReset but keeps whatever duration is
                // already stored.
                updateState {
                    it.copy(
                        showDurationPicker = false,
                        showTimePicker = false,
                        isDurationReset = false
                    )
                }
            }

            is ScheduleSchoolEvents.OnDurationCleared -> {
                // Clearing uses the same minute arithmetic but leaves the picker open, does not
                // mark the form edited, and sets isDurationReset.
                val duration = (event.hour.times(60)).plus(event.minute)
                updateState {
                    it.copy(
                        optionalEndTime = duration,
                        durationHours = event.hour,
                        durationMinutes = event.minute,
                        isDurationReset = true
                    )
                }
            }
        }
    }

    /**
     * Validation runs in two stages and returns true only when both pass. An empty name sets
     * EMPTY_SCHOOL_NAME and returns false without checking days. A name made only of spaces counts
     * as filled, because the check is isNotEmpty.
     */
    private fun validateForm(): Boolean {
        val validationState = if (state.value.schoolName.isNotEmpty()) {
            ValidationState.OK
        } else {
            ValidationState.EMPTY_SCHOOL_NAME
        }

        updateState { currentState ->
            currentState.copy(
                validationState = validationState,
            )
        }

        if (validationState == ValidationState.OK) {
            // Days are required only for REPEAT. A one-time schedule passes even with an empty
            // list.
            val weekDaySelectionState = if (state.value.selectedScheduleType == ScheduleSchoolType.REPEAT
                && state.value.selectedWeekDaysList.isEmpty()
            ) {
                ValidationState.NO_WEEKDAY_SELECTED
            } else {
                ValidationState.OK
            }

            // The same validation field holds the weekday result once the name is valid
            updateState { currentState ->
                currentState.copy(
                    validationState = weekDaySelectionState,
                )
            }

            return weekDaySelectionState == ValidationState.OK
        }
        return false
    }

    /**
     * The state is written only when loading is not already true, so repeated calls do not emit
     * the same state again.
     */
    private fun showLoading(model: ScheduleSchoolSharedViewModel) {
        if (!model.state.value.loading) {
            model.updateState { currentState -> currentState.copy(loading = true) }
        }

    }

    /**
     * Loading is switched on before the request is built, so the screen shows progress for the
     * whole call.
     */
    private suspend fun createNewSchoolSchedule() {
        showLoading(this)

        // The form is read once here, so the request reflects the state at the moment of the tap
        // and not edits made during the call.
        val schoolState = state.value
        val isRepeat = schoolState.selectedScheduleType == ScheduleSchoolType.REPEAT
        // Arguments are passed in order, so changing the constructor order of
        // CreateSilentScheduleRequest silently shifts the values. The recurring part is sent only
        // for REPEAT, and the status is always "ACTIVE".
        val draft = CreateSilentScheduleRequest(
            schoolState.schoolName,
            schoolState.thingId,
            schoolState.selectedStartDate,
            schoolState.selectedStartTime,
            schoolState.optionalEndTime,
            if (isRepeat) schoolState.toRecurringSilentSchedule() else null,
            "ACTIVE",
            isRepeat
        )

        val result = scheduleInteractor.createSilentSchedule(draft)

        when (result) {
            is NetworkResult.Success -> {
                // The snackbar text is built from the school name as it stands after the call
                // returns.
                val getTranslatedMessage = languageService.getFormattedString(R.string.sp_schedule_success_label, state.value.schoolName).toString()
                showSuccessSnackBar(this, getTranslatedMessage)
                // On success, loading is turned off and refreshSchoolList is set so the list
                // screen can reload.
                updateState {
                    it.copy(
                        loading = false,
                        userId = state.value.userId,
                        status = state.value.status,
                        product = state.value.product,
                        active = state.value.active,
                        refreshSchoolList = true
                    )
                }
            }
            else -> {
                // Any result other than Success shows the same generic error, and the form keeps
                // its values so the user can retry.
                showErrorSnackBar(this)
                updateState {
                    it.copy(loading = false)
                }
            }
        }
    }

    /**
     * Follows the same loading, snackbar and refresh pattern as create, with only the schedule id
     * sent.
     */
    private suspend fun deleteSchoolSchedule(scheduleId: String) {
        showLoading(this)

        val result = scheduleInteractor.deleteSilentSchedule(scheduleId)

        when (result) {
            is NetworkResult.Success -> {
                val getTranslatedMessage = languageService.getFormattedString(R.string.sp_schedule_deleted_label, state.value.schoolName).toString()
                showSuccessSnackBar(this, getTranslatedMessage)
                updateState { it.copy(loading = false, refreshSchoolList = true) }
            }
            else -> {
                showErrorSnackBar(this)
                updateState {
                    it.copy(loading = false)
                }
            }
        }
    }

    /**
     * The parameter it is the schedule id used for the request. The same id also goes into the
     * body, taken from schoolId.
     */
    private suspend fun updateSchoolSchedule(it: String) {
        showLoading(this)

        val schoolState = state.value

        // The update reuses the response model as its request body. It carries userId, status,
        // product and active from state, which are null or false unless an edited schedule
        // supplied them.
        val schoolDraft = SilentScheduleResponse(
            thingId = schoolState.thingId,
            userId = schoolState.userId,
            title = schoolState.schoolName,
            id = schoolState.schoolId,
            startDate = schoolState.selectedStartDate,
            startTime = schoolState.selectedStartTime,
            duration = schoolState.optionalEndTime,
            recurringSchedule = if (schoolState.selectedScheduleType == ScheduleSchoolType.REPEAT) {
                // As in create, the recurring schedule is sent only for REPEAT, so switching an
                // edited schedule to ONE_TIME sends null.
                schoolState.toRecurringSilentSchedule()
            } else {
                null
            },
            status = schoolState.status,
            product = schoolState.product,
            active = schoolState.active
        )

        val result = scheduleInteractor.updateSilentSchedule(it, schoolDraft)

        when (result) {
            is NetworkResult.Success -> {
                val getTranslatedMessage = languageService.getFormattedString(R.string.sp_schedule_updated_label, state.value.schoolName).toString()
                showSuccessSnackBar(this, getTranslatedMessage)
                // A successful update clears loading and sets refreshSchoolList, matching create
                // and delete.
                updateState { it.copy(loading = false, refreshSchoolList = true) }
            }
            else -> {
                showErrorSnackBar(this)
                updateState {
                    it.copy(loading = false)
                }
            }
        }
    }

    /**
     * The snackbar strings are read through the passed model's services, and the dismiss action is
     * labelled with the localized OK text.
     */
    private fun showSuccessSnackBar(
        model: ScheduleSchoolSharedViewModel,
        message: String
    ) {
        val dismissLabel = model.languageService.getFormattedString(
            R.string.genericlabel_ok
        )
        model.snackBarDelegate.showSnackBar(
            message = message,
            additionalBottomPadding = TWValues.paddings.snackBarPadding,
            icon = 2131234566,
            snackBarType = 0,
            actionText = dismissLabel,
        )
    }

    /**
     * The message is the same for every failure and does not depend on the result. The action is
     * labelled with the localized cancel text.
     */
    private fun showErrorSnackBar(model: ScheduleSchoolSharedViewModel) {
        val message = model.languageService.getFormattedString(
            R.string.smthngwntwrong_generic_label
        )
        val dismissLabel = model.languageService.getFormattedString(R.string.genericlabel_cancel)
        model.snackBarDelegate.showSnackBar(
            message = message,
            additionalBottomPadding = TWValues.paddings.snackBarPadding,
            icon = 2131234565,
            snackBarType = 2,
            actionText = dismissLabel
        )
    }

    private fun trackEvent(
        feature: String,
        model: String,
        action: String,
        label: String,
        screenName: String,
        additionalAttributes: Map<String, Any?>?
    ) {

        // The shared attributes go in first and additionalAttributes are merged after them, so a
        // caller key such as "label" replaces the shared value. A null map adds nothing.
        val attributes = HashMap<String, Any?>().apply {
            put("action", action)
            put("label", label)
            put("channel", "Connect")
            put("screen_name", screenName)
            put("sub_section", "Kids")
            put("event_version", 2)
            additionalAttributes?.let { putAll(it) }
        }

        // The named arguments category, action, name and props call the base class overload,
        // not this method.
        trackEvent(
            category = feature,
            action = "Event Attribute",
            name = model,
            props = attributes
        )

    }
}
