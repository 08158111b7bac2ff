/*
 * Holds one shared UI state for a multi-screen task flow: a task-type pick, a details step with a
 * name and a reward message, and a schedule step with one-time or repeating dates, weekdays and
 * times. The launch arguments are read once in init to choose between creating and editing. After
 * that, every UI action enters through onEvent, which applies a state update, moves between routes
 * and sends analytics through trackAnalyticsEvent. The details step must pass validateAddTask
 * before the schedule route opens, saving needs validateScheduleTask, and UpdateTask checks both.
 * Create, update and delete run as coroutines in viewModelScope.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.material3.DisplayMode
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.kids_watch.tasks.data.SyncUpTaskInteractor
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.ScheduleType
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt supplies the constructor arguments. The SavedStateHandle is not kept as a field, so its
 * arguments are read only once, in init.
 */
@HiltViewModel
class TasksSharedViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val mNavigationManager: NavigationManager,
    internal val languageService: LanguageService,
    internal val syncUpTaskInteractor: SyncUpTaskInteractor?,
    savedStateHandle: SavedStateHandle,
    private val snackBarDelegate: SnackBarDelegate,
    internal val cacheManager: CacheManager
) : BaseViewModel<TaskEvents, TaskUIState>(mAnalyticsHelper) {
    /**
     * True only when the launch arguments carried task data. In this class it is set only in init,
     * and it then selects edit or add behaviour for ExitFlow and for the screen names sent to
     * analytics.
     */
    internal var isEditMode = false

    init {
        // The id goes into the initial state update; ExitFlow later reads thingId from state to
        // build the route it pops.
        val thingId = savedStateHandle.get<String?>("thing_id")
        val taskJson = savedStateHandle.get<String?>("taskData")
        // Task data in the arguments means an existing task is being edited
        if (taskJson.isNullOrBlank().not()) isEditMode = true
        // A null taskJson becomes an empty string, so the initializer always receives a non-null
        // value; in that case isEditMode has already stayed false.
        updateState(TaskUIStateInitializer(thingId, this, taskJson ?: ""))
        // The edit-screen event keeps the default "Tasks" category, while the add-screen event is
        // filed under "User Activity".
        if (isEditMode) trackAnalyticsEvent(
            "Tasks Screen Edit",
            "Screen",
            "Edit",
            "Edit Task",
            additionalAttributes = mapOf("page_view" to "1")
        )
        else trackAnalyticsEvent(
            "Add New Task Screen", "Screen", "Tasks", "Add New Task",
            additionalAttributes = mapOf("page_view" to "1"),
            category = "User Activity"
        )
    }

    override fun createInitialState(): TaskUIState = TaskUIState()

    override fun onEvent(newEvent: TaskEvents) {
        // Most branches apply a state update first and send analytics afterwards, so each tracked
        // event follows the state change it reports.
        when (newEvent) {
            is TaskEvents.GoBack -> mNavigationManager.navigateToRoot()

            is TaskEvents.OnCancelClicked ->
                updateState(SetScheduleFlag)

            is TaskEvents.ExitFlow -> {

                // The task state is cleared before leaving, whichever way the flow exits.
                updateState(ClearTaskState)

                if (isEditMode) mNavigationManager.navigateToRoot()

                else {

                    // In add mode the absolute route "NavGraphAddNewTask/<thingId>" is popped
                    // inclusively, so that route goes off the back stack together with the screens
                    // above it. With a thingId of "42" the route is "NavGraphAddNewTask/42".
                    // thingId is read from the state as it stands after ClearTaskState.
                    val backStackNames = NavigationBase.popBackstackWithNav(
                        "NavGraphAddNewTask/" + state.value.thingId,
                        isAbsoluteRoute = true,
                        isInclusive = true
                    )

                    mNavigationManager.dispatchCommand(backStackNames)
                }
            }

            is TaskEvents.DismissCancelConfirmationDialog ->
                updateState(ResetTaskFlagsAlt)

            is TaskEvents.OnTaskTypeSelected -> {

                // The selection is stored before the details route is requested.
                updateState(SelectTaskType(newEvent))

                mNavigationManager.navigateToRoute("add_new_task")

                // Inside with, title is the selected task type's title, used both as the label and
                // as task_name.
                with(newEvent.taskType) {
                    trackAnalyticsEvent(
                        eventAction = "New Task Selected",
                        action = "Button Click",
                        label = title,
                        screenName = "Add New Task",
                        additionalAttributes = mapOf(
                            "task_name" to title,
                            "click_to_action" to "1"
                        ),
                        category = "User Activity"
                    )
                }

                trackAnalyticsEvent(
                    "Adding New Task Initiated", "Screen", "Tasks", "Add New Task",
                    additionalAttributes = mapOf("page_view" to "1"), category = "User Activity"
                )
            }

            is TaskEvents.AddTaskSchedule -> {
                // validateAddTask writes its result into state either way. On failure nothing else
                // happens: no navigation and no analytics.
                if (validateAddTask()) {

                    // ResetScheduleDefaults is applied each time the details step passes, before
                    // the schedule route opens.
                    updateState(ResetScheduleDefaults(this))

                    mNavigationManager.navigateToRoute("schedule_new_task")

                    // Two events are sent here: the Next click on Task Details, then the page view
                    // of the Schedule Task screen.
                    trackAnalyticsEvent(
                        "Next Add New Task Activity", "Button Click",
                        "Next", "Task Details",
                        additionalAttributes = mapOf("click_to_action" to "1"),
                        category = "User Activity"
                    )

                    trackAnalyticsEvent(
                        "Schedule Task Screen", "Screen",
                        "Schedule Task", "Schedule Task",
                        additionalAttributes = mapOf("page_view" to "1"),
                        category = "User Activity"
                    )
                }
            }

            is TaskEvents.OnTaskNameChanged ->
                updateState(UpdateTaskName(newEvent, this))

            is TaskEvents.OnRewardToggleStateChanged -> {
                updateState(RewardToggleUpdate(newEvent, this))

                // The checked flag is reported as "enable" or "disable", and the screen name
                // follows isEditMode.
                val toggleState = if (!newEvent.checked) "disable" else "enable"
                trackAnalyticsEvent(
                    "Reward Message Status", "Toggle Click",
                    "Reward Message", if (isEditMode) "Edit Task"
                    else "Add New Task",
                    additionalAttributes = mapOf("description" to toggleState,
                        "click_to_action" to "1"),
                    category = "User Activity"
                )
            }

            is TaskEvents.OnRewardSelected ->
                updateState(RewardSelectUpdate(newEvent, this))

            is TaskEvents.OnAddNewRewardMessageClicked -> {
                // Opening the custom message sheet logs both the button click and the load of the
                // Reward Message modal.
                updateState(ShowRewardSheetUpdate)

                trackAnalyticsEvent(
                    eventAction = "Add My Own Message Selected",
                    action = "Button Click",
                    label = "Add My Own Message",
                    screenName = "Task Details",
                    additionalAttributes = mapOf("click_to_action" to "1"),
                    category = "User Activity"
                )

                trackAnalyticsEvent(
                    eventAction = "Enter Custom Reward Message",
                    action = "Popup",
                    label = "Reward Message",
                    screenName = "Reward Message",
                    additionalAttributes = mapOf(
                        "modal_load" to "1",
                        "modal_name" to "Reward Message"
                    ), category = "User Activity"
                )
            }

            is TaskEvents.OnNewRewardMessageAdded ->
                updateState(NewRewardMessageStateUpdate(newEvent, this))

            is TaskEvents.DismissAddRewardMessageBS ->
                updateState { copy(showAddNewRewardMessageBS = false) }

            is TaskEvents.OnScheduleToggleStateChanged -> {
                updateState(UpdateScheduleToggle(newEvent, this))

                val toggleState = if (!newEvent.checked) "disable" else "enable"
                // Both events below reuse this screen name: "Edit Task" in edit mode, otherwise
                // "Schedule Task".
                val screenName = if (isEditMode) "Edit Task" else "Schedule Task"
                trackAnalyticsEvent(
                    "Set Task Schedule Toggle Click", "Toggle Click",
                    "Set Task Schedule", screenName,
                    additionalAttributes = mapOf("description" to toggleState,
                        "click_to_action" to "1")
                )

                // The schedule details view is logged only when the toggle is switched on.
                if (newEvent.checked)
                    trackAnalyticsEvent(
                        "Task Schedule Details Screen", "Screen",
                        "Select Task Type", screenName
                    )
            }

            is TaskEvents.OnSendReminderToggleStateChanged -> {
                // Reminder toggle events are always tagged "Schedule Task", even in edit mode.
                updateState(UpdateReminderToggle(newEvent, this))

                val toggleState = if (!newEvent.checked) "disable" else "enable"
                trackAnalyticsEvent(
                    "Active Reminder", "Toggle Click",
                    "Send Reminder", "Schedule Task",
                    additionalAttributes = mapOf("description" to toggleState,
                        "click_to_action" to "1")
                )
            }

            is TaskEvents.OnScheduleTypeChanged -> {
                updateState(UpdateScheduleType(newEvent, this))

                // Every schedule type other than ONE_TIME is logged as the repeat choice.
                if (newEvent.scheduleType == ScheduleType.ONE_TIME) {
                    trackAnalyticsEvent(
                        "Task Schedule Details Set One Time", "Button Click",
                        "One Time", "Schedule Task",
                        additionalAttributes = mapOf("click_to_action" to "1")
                    )
                } else {
                    trackAnalyticsEvent(
                        "Task Schedule Details Set Repeat", "Button Click",
                        "Repeat", "Schedule Task",
                        additionalAttributes = mapOf("click_to_action" to "1")
                    )
                }
            }

            is TaskEvents.OnDaySelected -> {
                // The weekday list held by the current state is changed in place, not copied. A
                // day already present is removed and an absent one is added, so tapping the same
                // day twice leaves the list as it was.
                state.value.selectedWeekDaysList
                    .apply {
                        if (contains(newEvent.selectedDay)) remove(newEvent.selectedDay)
                        else add(newEvent.selectedDay)
                    }
                // Applied after the in-place toggle. With REPEAT chosen, removing the last day
                // makes the next validateSchedule return NO_WEEKDAY_SELECTED.
                updateState(ClearValidation(this))
            }

            is TaskEvents.OnSelectDateClicked ->
                updateState(ShowTimePicker)

            is TaskEvents.OnDateSelected ->
                updateState(UpdateStartDate(this, newEvent))

            is TaskEvents.DismissDatePicker ->
                updateState(ResetTaskFlags)

            is TaskEvents.OnSelectStartTimeClicked ->
                updateState(MarkLoading)

            is TaskEvents.OnSelectEndTimeClicked ->
                updateState(MarkLoaded)

            is TaskEvents.OnStartTimeSelected ->
                updateState(UpdateStartTime(this, newEvent))

            is TaskEvents.OnEndTimeSelected ->
                updateState(UpdateEndTime(this, newEvent))

            is TaskEvents.DismissTimePicker ->
                updateState(ResetTaskFlagsAll)

            is TaskEvents.CreateNewTask -> {
                // Only the schedule is validated here; the name check happens in AddTaskSchedule,
                // which gates the route to the schedule screen.
                if (validateScheduleTask()) {
                    // launch returns at once, so the save analytics below is sent when saving
                    // starts, whatever its outcome.
                    viewModelScope.launch { createNewTask() }

                    val screenName = if (isEditMode) "Edit Task" else "Schedule Task"
                    val eventData = if (isEditMode) "Save User Task"
                    else "Save Set Task Schedule Finalized"
                    // task_type carries the selected schedule type's value, not the task type
                    // picked at the start of the flow.
                    val taskType = state.value.selectedScheduleType.value

                    trackAnalyticsEvent(
                        eventAction = eventData, action = "Button Click",
                        label = "Save", screenName = screenName,
                        additionalAttributes = mapOf(
                            "task_type" to taskType,
                            "click_to_action" to "1"
                        )
                    )
                }
            }

            is TaskEvents.UpdateTask ->
                if (validateAddTask() && validateScheduleTask()) {
                    // The && short-circuits, so with an empty name validateScheduleTask never runs
                    // and its result is not written to state. A null taskId skips the update with
                    // no message.
                    state.value.taskId?.let { taskId ->
                        viewModelScope.launch {
                            updateTaskRoutine(taskId)
                        }
                    }
                }

            is TaskEvents.OnDeleteTaskClicked -> {
                trackAnalyticsEvent(
                    "Delete User Task", "Button Click",
                    "Delete", "Edit Task",
                    additionalAttributes = mapOf("click_to_action" to "1")
                )

                // Deletion does not start here; it waits for OnDeleteTaskConfirmed.
                updateState { copy(showDeleteConfirmationDialog = true) }
            }

            is TaskEvents.OnDeleteTaskConfirmed -> {
                // The flags are reset before deletion is launched, and nothing is deleted when
                // taskId is null.
                updateState(ResetTaskFlagsLast)

                state.value.taskId?.let {
                    viewModelScope.launch { deleteTask(it) }
                }
            }

            is TaskEvents.LogAnalyticsEvent ->
                newEvent.run {
                    // Forwards the event's own channel and attributes; category falls back to
                    // "Tasks" because none is passed.
                    trackAnalyticsEvent(
                        eventAction,
                        action,
                        label,
                        screenName,
                        channel,
                        additionalAttributes
                    )
                }

            is TaskEvents.UiColumnScrolled ->
                updateState { copy(scrollToBottom = false) }

            is TaskEvents.OnPickerModeChanged -> {
                // The picker mode is recorded as the clock picker and the input mode as the
                // keyboard picker.
                when (newEvent.displayMode) {
                    DisplayMode.Picker -> trackAnalyticsEvent(
                        eventAction = "Task Switch Timer Clock",
                        action = "Button Click",
                        label = "Clock Timer",
                        screenName = "Task Select Timer"
                    )

                    DisplayMode.Input -> trackAnalyticsEvent(
                        eventAction = "Task Switch Timer Keyboard",
                        action = "Button Click",
                        label = "Keyboard Timer",
                        screenName = "Task Select Timer"
                    )
                }
            }
        }
    }

    /**
     * The update is skipped when loading is already set, so repeated calls apply ShowLoadingUpdate
     * only once until loading is cleared.
     */
    internal fun showLoading() {
        if (!state.value.loading)
            updateState(ShowLoadingUpdate)
    }

    /**
     * Checks run in order and the first failure wins. When addSchedule is false the result is OK
     * with no date checks. A REPEAT schedule with at least one weekday is OK without looking at
     * the date or time. For ONE_TIME, the date alone is checked as yyyy-MM-dd, then the date and
     * time joined by a space as yyyy-MM-dd HH:mm:ss. startTime must therefore be in HH:mm:ss form.
     */
    internal fun validateSchedule(startDate: String, startTime: String): ValidationState =
        state.value.run {
            if (addSchedule && selectedScheduleType == ScheduleType.REPEAT &&
                selectedWeekDaysList.isEmpty()
            ) ValidationState.NO_WEEKDAY_SELECTED
            else if (addSchedule && selectedScheduleType == ScheduleType.ONE_TIME)
                // The date-only check comes first, so a past day reports SELECTED_DATE_LAPSED
                // rather than the start-time error.
                if (DateTimeUtils.isBeforeNow(
                        startDate, "yyyy-MM-dd"
                    )
                ) ValidationState.SELECTED_DATE_LAPSED
                else if (DateTimeUtils.isBeforeNow(
                        "$startDate $startTime", "yyyy-MM-dd HH:mm:ss"
                    )
                ) ValidationState.SELECTED_START_TIME_LAPSED
                else ValidationState.OK
            else ValidationState.OK
        }

    /**
     * The only rule is a non-empty name. An empty name fails with EMPTY_TASK_NAME, while a name of
     * only spaces passes because isEmpty does not trim. The result is written to state before the
     * comparison, so OK results are stored too.
     */
    private fun validateAddTask(): Boolean =
        state.value.run {
            when {
                taskName.isEmpty() -> ValidationState.EMPTY_TASK_NAME
                else -> ValidationState.OK
            }
        }.also { updateState(ValidatedForAddTaskUpdate(it)) } == ValidationState.OK

    /**
     * Validates the start date and time already held in state, stores the result the same way and
     * returns true only for OK.
     */
    internal fun validateScheduleTask(): Boolean =
        with(state.value) {
            validateSchedule(selectedStartDate, selectedStartTime)
        }.also { updateState(ValidatedForScheduleTaskUpdate(it)) } == ValidationState.OK

    /**
     * Shows the given text with the refresh icon, snack bar type 0 and a localized retry label as
     * the action, raised by the shared snack bar padding.
     */
    internal fun showSnackBarMessage(message: String) =
        snackBarDelegate.showSnackBar(
            message,
            additionalBottomPadding = TWValues.paddings.snackBarPadding,
            icon = R.drawable.ic_refresh,
            snackBarType = 0,
            actionText = languageService.getFormattedString(R.string.retry_label)
        )

    /**
     * Same layout and retry action, but with a fixed localized error message, the error icon and
     * type 2.
     */
    internal fun showErrorSnackBar() =
        snackBarDelegate.showSnackBar(
            languageService.getFormattedString(R.string.my_profile_error_try_later),
            additionalBottomPadding = TWValues.paddings.snackBarPadding,
            icon = R.drawable.ic_error,
            snackBarType = 2,
            actionText = languageService.getFormattedString(R.string.retry_label)
        )

    /**
     * Every event is sent with the fixed action "Event Attribute" and eventAction as its name.
     * Callers that give no category fall under "Tasks".
     */
    internal fun trackAnalyticsEvent(
        eventAction: String,
        action: String,
        label: String,
        screenName: String,
        channel: String = "Connect",
        additionalAttributes: Map<String, Any> = emptyMap(),
        category: String = "Tasks",
    ) {
        // Each event carries sub_section "Kids" and event_version 2, in addition to the caller's
        // action, label, channel and screen name.
        trackEvent(category, action = "Event Attribute", name = eventAction,
            props = hashMapOf<String, Any>(
                "action" to action,
                "label" to label,
                "channel" to channel,
                "screen_name" to screenName,
                "sub_section" to "Kids",
                "event_version" to 2
            ).apply {
                // Extra attributes are added last, so an existing key is overwritten: passing
                // "label" to "X" replaces the label argument.
                putAll(additionalAttributes)
            })
    }
}
