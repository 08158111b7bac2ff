/*
 * Runs a task list screen for one thingId: it loads tasks through the interactor, publishes them
 * in the UI state, and copies each task's active flag into a separate observable list that the
 * pause toggles read and write. Events arrive through handleEvent. Fetching and toggling run in
 * viewModelScope coroutines, while creating and selecting only build a route and navigate. A
 * toggle changes its flag at once and sends an update. On success it reloads the list without
 * showing loading, and on failure it flips the flag back. Errors from every network call go to
 * showErrorSnackBar, which uses a localized generic message when no error text is given.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.task_list

import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.kids_watch.tasks.data.SyncUpTaskInteractor
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.tasks.SyncUpTaskDetail
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class TaskListViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val syncUpTaskInteractor: SyncUpTaskInteractor,
    private val languageService: LanguageService,
    private val snackBarDelegate: SnackBarDelegate,
) : BaseViewModel<TaskListEvents, TaskListUiState>(analyticsHelper) {


    /**
     * Every event branch reads thingId through let, so while it is null, fetch, create and select
     * do nothing, and a toggle changes only its local flag without sending a request.
     */
    var thingId: String? = null // required parameter, to be set before loading data from api
    /**
     * The screen starts not loading and with an empty list, and stays that way until a
     * FetchUserTasks result arrives.
     */
    override fun createInitialState(): TaskListUiState {
        return TaskListUiState(
            isLoading = false,
            taskList = emptyList()
        )
    }

    /**
     * Holds one Boolean per task in the same order as taskList, so index i here matches task i
     * there. It is rebuilt from each successful fetch and changed in place by toggles, so a switch
     * can move before the server replies.
     */
    val activeStates = SnapshotStateList<Boolean>()


    /**
     * Builds the attribute map with fixed channel, sub_section and event_version values and
     * forwards it to trackEvent. clickEvent is "Tasks" when a caller passes only the first four
     * arguments.
     */
    fun trackAnalyticsEvent(
        eventType: String,
        typeOfActivity: String,
        screen: String,
        subScreen: String,
        clickEvent: String = "Tasks",
        description: Map<String, Any?> = emptyMap<String, Any?>(),
    ) {
        val eventAtr = hashMapOf<String, Any?>(
            "action" to typeOfActivity,
            "label" to screen,
            "screen_name" to subScreen,
            "channel" to "Connect",
            "screen_name" to subScreen,
            "sub_section" to "Kids",
            "event_version" to 2,
        )
        // putAll runs after the fixed entries, so a description key such as "action" would replace
        // the value built above.
        eventAtr.putAll(description)
        trackEvent(clickEvent, null, "Event Attribute", eventType, eventAtr)
    }

    override fun handleEvent(event: TaskListEvents) {
        when (event) {
            is TaskListEvents.FetchUserTasks -> {
                thingId?.let {
                    viewModelScope.launch {
                        // Turns loading on only if it is not already on, which avoids an extra
                        // state update when a fetch starts while one is still running.
                        if (!state.value.isLoading) {
                            updateState {
                                copy(isLoading = true)
                            }
                        }
                        // The suspend call returns inside the coroutine, so this result is handled
                        // later than the analytics call below, which runs as soon as the coroutine
                        // is launched.
                        when (val result = syncUpTaskInteractor.fetchUserTasks(it)) {
                            is NetworkResult.Success<*> -> {
                                // A null data field becomes an empty list, so the screen shows no
                                // tasks.
                                val tasks = (result.response as BaseResponse<List<SyncUpTaskDetail>>).data.orEmpty()
                                updateState {
                                    // Builds a fresh state instead of copying, so every field not
                                    // listed here goes back to its default.
                                    TaskListUiState(
                                        isLoading = false,
                                        taskList = tasks
                                    )
                                }
                                // Clearing before adding keeps activeStates the same length as
                                // tasks. For example, three tasks with active true, false and true
                                // give [true, false, true].
                                activeStates.clear()
                                tasks.forEach {
                                    activeStates.add(it.active)
                                }
                            }

                            is NetworkResult.ApiError -> {
                                updateState {
                                    copy(
                                        isLoading = false,
                                    )
                                }
                                // An ApiError whose error is null only clears loading and shows
                                // nothing, while any other non-success result shows the generic
                                // message.
                                result.error?.let {
                                    showErrorSnackBar(it.message)
                                }
                            }

                            else -> {
                                updateState {
                                    copy(
                                        isLoading = false,
                                    )
                                }
                                showErrorSnackBar(null)
                            }
                        }
                    }
                    // Sits outside the launched block, so the page view is logged once per fetch
                    // event whatever the network result is.
                    trackAnalyticsEvent("Tasks View Screen", "Screen", "Tasks", "Tasks", "User Activity", description = mapOf("page_view" to "1"))
                }
            }

            is TaskListEvents.CreateNewTask -> {
                thingId?.let {
                    // The route carries only thingId, so the add screen starts without any task
                    // data.
                    navigationManager.navigateToRoute("NavGraphAddNewTask/${it}")
                    trackAnalyticsEvent("Add Tasks Click", "Button Click", "Add", "Tasks", "User Activity", description = mapOf("click_to_action" to "1"))
                }
            }

            is TaskListEvents.OnTaskSelected -> {
                thingId?.let {
                    // The task is turned into JSON and URI-encoded so that characters such as
                    // slashes in a title do not split the route. The edit screen gets the whole
                    // task in the last path segment.
                    val detailJson = Uri.encode(Gson().toJson(event.taskItem))
                    navigationManager.navigateToRoute(
                        "edit_task/${it}/" + detailJson
                    )
                }
            }

            is TaskListEvents.OnPauseTaskToggleChanged -> {
                val task = event.taskItem
                val checked = event.checked
                // Sets the flag before the request so the switch shows the new value at once.
                // event.index must be inside activeStates, or this line throws.
                activeStates[event.index] = checked
                thingId?.let {
                    viewModelScope.launch {
                        // The body copies the task's fields but takes active from the event. The
                        // task id is not part of the body and goes to updateTask as its own
                        // argument.
                        val requestBody = SyncUpTaskDetail(
                            message = task.message,
                            reminders = task.reminders,
                            recurringDays = task.recurringDays,
                            silentMode = task.silentMode,
                            thingId = task.thingId,
                            title = task.title,
                            active = checked
                        )
                        when (val result = syncUpTaskInteractor.updateTask(task.id.toString(), requestBody)) {
                            is NetworkResult.Success<*> -> {
                                // The message is the quoted title followed by the localized text.
                                // For example, a task titled Homework shows "Homework" and then
                                // the modified string.
                                val indicator = languageService.getFormattedString(R.string.task_has_been_modified)
                                val message = "\"${task.title}\" " + indicator
                                val actionText = languageService.getFormattedString(R.string.tworld_ok)

                                // Uses type 0 and the number icon, while showErrorSnackBar uses
                                // type 2 and the error icon.
                                snackBarDelegate.showSnackBar(
                                    message = message,
                                    maxLines = 1,
                                    icon = R.drawable.bordered_where_is_my_number_ic,
                                    type = 0,
                                    actionText = actionText
                                )
                                val description = if (checked) "enable" else "disable"
                                trackAnalyticsEvent("Task Updated from List", "Toggle Click", "Task", "Tasks", description = mapOf("description" to description, "click_to_action" to "1"))

                                // Writes the same value that was already set before the request.
                                activeStates[event.index] = checked
                                // reload the list quietly, without the loading state
                                viewModelScope.launch {
                                    // The reload uses the item's own thingId and never sets
                                    // isLoading. Its result handling matches FetchUserTasks, so
                                    // after a success activeStates is rebuilt from server values.
                                    when (val result = syncUpTaskInteractor.fetchUserTasks(task.thingId)) {
                                        is NetworkResult.Success<*> -> {
                                            val tasks = (result.response as BaseResponse<List<SyncUpTaskDetail>>).data.orEmpty()
                                            updateState {
                                                TaskListUiState(
                                                    isLoading = false,
                                                    taskList = tasks
                                                )
                                            }
                                            activeStates.clear()
                                            tasks.forEach {
                                                activeStates.add(it.active)
                                            }
                                        }

                                        is NetworkResult.ApiError -> {
                                            updateState {
                                                copy(
                                                    isLoading = false,
                                                )
                                            }
                                            result.error?.let {
                                                showErrorSnackBar(it.message)
                                            }
                                        }

                                        else -> {
                                            updateState {
                                                copy(
                                                    isLoading = false,
                                                )
                                            }
                                            showErrorSnackBar(null)
                                        }
                                    }
                                }
                            }

                            is NetworkResult.ApiError -> {
                                // On failure it logs analytics and shows the error text if there
                                // is any. Then the flag is flipped back, so the switch returns to
                                // the value it had before the tap.
                                trackAnalyticsEvent("Task Something Went Wrong Try Again", "Screen", "Task Something Went Wrong", "Task Something Went Wrong")
                                result.error?.let { error ->
                                    showErrorSnackBar(error.message)
                                }
                                // revert change
                                activeStates[event.index] = !checked
                            }

                            else -> {
                                // Same as the ApiError branch, but always shows the generic
                                // message because there is no error text to use.
                                trackAnalyticsEvent("Task Something Went Wrong Try Again", "Screen", "Task Something Went Wrong", "Task Something Went Wrong")
                                showErrorSnackBar(null)
                                // revert change
                                activeStates[event.index] = !checked
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * A null error gives the localized generic message. Only tapping the action logs the close
     * event, so a snackbar that is dismissed another way is not logged.
     */
    fun showErrorSnackBar(error: String?) {
        val errorMessage = error ?: languageService.getFormattedString(R.string.task_something_went_wrong)
        val actionText = languageService.getFormattedString(R.string.tworld_ok)

        snackBarDelegate.showSnackBar(
            message = errorMessage,
            maxLines = 1,
            icon = R.drawable.bordered_error_ic,
            type = 2,
            actionText = actionText,
            onActionClick = {
                trackAnalyticsEvent("Task Something Went Wrong Close", "Button Click", "Task Something Went Wrong", "Task Something Went Wrong")
            }
        )
    }
}
