/*
 * Drives a kids watch school mode screen. It loads a device's silent schedules, lets the user
 * switch each one on or off, and routes to the create and edit screens. The UI sends every
 * SchoolModeEvent to onEvent, which starts loads, toggles, preference writes, navigation and
 * analytics. All of these share SchoolModeScreenState, where getScheduleList builds switchStates
 * from scheduleList so the two line up by index. setThingId must run before create or edit
 * navigation, because both read thingId from state.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.di.ConnectPreference
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.SilentScheduleResponse
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class SchoolModeViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    val schoolModeInteractor: SchoolModeInteractor,
    val snackBarDelegate: SnackBarDelegate,
    val languageService: LanguageService,
    private val connectPreference: ConnectPreference,
    private val mNavigationManager: NavigationManager
): BaseViewModel<SchoolModeEvent, SchoolModeScreenState>(mAnalyticsHelper) {
    companion object {
        /**
         * Preference key for a stored boolean: when true, the intro bottom sheet is skipped and
         * CreateNewSchoolMode goes straight to the add screen; it defaults to false.
         */
        const val SHOW_POPUP = "DO_NOT_SHOW_SCHOOL_MODE_DIALOG"
    }

    /**
     * Called from every failed branch of UpdateSilentSchedule, including a schedule without id, so
     * each failed toggle logs exactly one failure event.
     */
    fun trackSomethingWentWrongEvent() {
        trackAnalyticsEvent(
            "School Mode",
            "Schedule School Mode Something Went Wrong",
            "Screen",
            "School Mode Something Went Wrong",
            "School Mode Something Went Wrong",
            hashMapOf(
                "event_version" to 2,
                "page_alert" to "1"
            )
        )
    }

    fun trackAnalyticsEvent(
        eventCategory: String,
        eventAction: String,
        action: String,
        label: String,
        screenName: String,
        additionalAttributes: Map<String, Any?>,
    ) {
        // Base attributes sent with every event from this screen; channel and sub_section are
        // fixed here.
        val map = hashMapOf<String, Any?>(
            "action" to action,
            "label" to label,
            "channel" to "Connect",
            "screen_name" to screenName,
            "sub_section" to "Kids",
            "event_version" to 2,
        )
        // Caller attributes are merged after the base map, so a caller key with the same name, for
        // example event_version, replaces the base value.
        map.putAll(additionalAttributes)
        // The analytics action is always the fixed text "Event Attribute", while the caller's
        // eventAction is sent as the event name and the caller's action goes into the props.
        trackEvent(
            category = eventCategory,
            action = "Event Attribute",
            name = eventAction,
            props = map
        )
    }

    /**
     * Starts with loading true so the screen shows progress until the first GetScheduleList
     * result; thingId stays empty until setThingId is called.
     */
    override fun createInitialState(): SchoolModeScreenState {
        return SchoolModeScreenState(
            scheduleList = mutableStateListOf(),
            loading = true,
            error = null,
            thingId = "",
            schoolModeBottomSheetState = SheetValue.Hidden,
            isAutomaticsSchoolModeDialogShowing = false,
            selectedKidsTimeZone = null,
            switchStates = mutableStateListOf()
        )
    }

    /**
     * Stores the selected watch's time zone, which may be null; OnSchoolItemSelected takes its
     * time zone from the event instead of from this field.
     */
    fun setSelectedKidsWatch(timezone: String?) {
        updateState {
            it.copy(
                selectedKidsTimeZone = timezone
            )
        }
    }

    fun setThingId(thingId: String) {
        updateState {
            it.copy(
                thingId = thingId
            )
        }
    }

    /**
     * A null message falls back to the generic API error text, so callers can pass an error's
     * possibly null message straight through.
     */
    fun showErrorSnackBar(message: String?) {
        snackBarDelegate.showSnackBar(
            message = message ?: languageService.getFormattedString(R.string.label_generic_api_error),
            additionalBottomPadding = TWValues.paddings.snackBarPadding,
            type = 2,
            iconRes = R.drawable.icon_warning,
            actionLabel = languageService.getFormattedString(R.string.label_action_done)
        )
    }

    private fun getScheduleList(thingId: String) {
        // Runs off the main thread, and every outcome ends with loading set to false.
        viewModelScope.launch(Dispatchers.Default) {
            when (val result = schoolModeInteractor.getSilentScheduleList(thingId)) {
                is NetworkResult.Success -> {
                    val scheduleList = result.response.data
                    // Builds one switch value per schedule, in the same order. A null list gives
                    // no switches, and a null active flag counts as off: [active=true,
                    // active=null] gives [true, false].
                    val switchStates = (scheduleList ?: emptyList()).map {
                        it.active ?: false
                    }
                    updateState {
                        it.copy(
                            scheduleList = scheduleList?.toMutableStateList(),
                            loading = false,
                            switchStates = switchStates.toMutableStateList()
                        )
                    }
                }

                is NetworkResult.ApiError -> {
                    // On any failure the list is cleared to null but switchStates keeps its old
                    // contents.
                    updateState {
                        it.copy(
                            scheduleList = null,
                            loading = false
                        )
                    }
                    // A snackbar appears only when the error object exists; an ApiError with no
                    // error object just ends loading silently.
                    result.error?.let {
                        showErrorSnackBar(it.message)
                    }
                }

                is NetworkResult.NetworkError -> {
                    updateState {
                        it.copy(
                            scheduleList = null,
                            loading = false
                        )
                    }
                    result.error.message?.let {
                        showErrorSnackBar(it)
                    }
                }

                is NetworkResult.UnknownError -> {
                    updateState {
                        it.copy(
                            scheduleList = null,
                            loading = false
                        )
                    }
                    // Shown only when both the throwable and its message are non-null.
                    result.throwable?.message?.let {
                        showErrorSnackBar(it)
                    }
                }

                else -> {}
            }
        }
    }


    override fun onEvent(event: SchoolModeEvent) {
        when (event) {
            is SchoolModeEvent.GetScheduleList -> {
                getScheduleList(event.thingId)
            }

            is SchoolModeEvent.OnAnalyticsEvent -> {
                trackAnalyticsEvent(
                    eventCategory = event.eventCategory,
                    eventAction = event.eventAction,
                    action = event.action,
                    label = event.label,
                    screenName = event.screenName,
                    additionalAttributes = event.additionalAttributes,
                )
            }

            is SchoolModeEvent.CreateNewSchoolMode-> {
                trackAnalyticsEvent(
                    eventCategory = "School Mode",
                    eventAction = "Add School Mode Click",
                    action = "Button Click",
                    label = "Add",
                    screenName = "School Mode",
                    additionalAttributes = hashMapOf(
                        "event_version" to 2,
                        "click_to_action" to "1"
                    )
                )
                // The intro sheet opens only when there are no schedules and the user has not
                // asked to skip it; every other case navigates straight to the add screen.
                if(state.value.scheduleList.isNullOrEmpty()) {
                    if(!connectPreference.sharedPreferences.getBoolean(SHOW_POPUP,false)) {
                        updateState { it.copy(schoolModeBottomSheetState = SheetValue.Expanded, isAutomaticsSchoolModeDialogShowing = true) }
                    } else {
                        createNewSchoolModeSchedule()
                    }
                } else {
                    createNewSchoolModeSchedule()
                }
            }

            is SchoolModeEvent.UpdateSilentSchedule -> {
                val isActive = event.isActive
                val index = event.index
                // Moves the switch before the request so the UI responds at once; index must be
                // inside switchStates, or the list write throws IndexOutOfBoundsException.
                setScheduleActive(index, isActive)
                val schedule = event.scheduleItem
                // Copy of the tapped schedule with only active replaced by the new value; it is
                // sent as the update body.
                val sdkresponse = SilentScheduleResponse(
                    id = schedule.id,
                    userId = schedule.userId,
                    title = schedule.title,
                    thingId = schedule.thingId,
                    startDate = schedule.startDate,
                    startTime = schedule.startTime,
                    duration = schedule.duration,
                    recurringSchedule = schedule.recurringSchedule,
                    status = schedule.status,
                    product = schedule.product,
                    active = isActive
                )
                viewModelScope.launch(Dispatchers.Default) {
                    // A schedule without id makes no request, so apiResponse is null and control
                    // falls to the else branch.
                    val apiResponse = schedule.id?.let {
                        schoolModeInteractor.updateSilentSchedule(it, sdkresponse)
                    }

                    when (apiResponse) {
                        is NetworkResult.Success -> {
                            // The snackbar text names the schedule and says whether it was
                            // switched on or off.
                            val message = if (isActive) {
                                languageService.getTranslationWithArgs(
                                    R.string.school_mode_activated_snackbar,
                                    schedule.title.toString()
                                ).toString()
                            } else {
                                languageService.getTranslationWithArgs(
                                    R.string.school_mode_deactivated_snackbar,
                                    schedule.title.toString()
                                ).toString()
                            }
                            snackBarDelegate.showSnackBar(
                                message = message,
                                type = 0,
                                iconRes = R.drawable.icon_alert_positive,
                                actionLabel = languageService.getFormattedString(R.string.click_to_action_done_icon),
                                backgroundColor = Color.Black,
                                contentColor = Color.White,
                                actionLabelColor = Color.White,
                            )
                            // Sets the same value as before the request, then reloads the list,
                            // which rebuilds switchStates from the server's data.
                            setScheduleActive(index, isActive)
                            // The reload happens only when the schedule has a thingId.
                            schedule.thingId?.let { getScheduleList(it) }
                        }

                        is NetworkResult.ApiError -> {
                            apiResponse.error?.let {
                                showErrorSnackBar(it.message)
                            }
                            trackSomethingWentWrongEvent()
                            // Clears any loading flag so the screen does not stay busy after a
                            // failed toggle.
                            updateState {
                                it.copy(
                                    loading = false
                                )
                            }
                            // Restores the value from before the tap: if switching on fails, the
                            // switch goes back to false.
                            setScheduleActive(index, !isActive)
                        }

                        is NetworkResult.NetworkError -> {
                            // NetworkError always carries an error object, so no null check is
                            // needed here, unlike the other failure branches.
                            apiResponse.error.let {
                                showErrorSnackBar(it.message)
                            }
                            trackSomethingWentWrongEvent()
                            updateState {
                                it.copy(
                                    loading = false
                                )
                            }
                            setScheduleActive(index, !isActive)
                        }

                        is NetworkResult.UnknownError -> {
                            apiResponse.throwable?.let {
                                showErrorSnackBar(it.message)
                            }
                            trackSomethingWentWrongEvent()
                            updateState {
                                it.copy(
                                    loading = false
                                )
                            }
                            // Same revert as in the other failure branches.
                            setScheduleActive(index, !isActive)
                        }

                        else -> {
                            // No request was made (schedule without id): revert the switch
                            setScheduleActive(index, !isActive)
                            // Passing null shows the generic error text, because there is no
                            // server message.
                            showErrorSnackBar(null)
                            trackSomethingWentWrongEvent()
                        }
                    }
                }
            }

            is SchoolModeEvent.OnDismissSchoolModeDialog -> {
                // Closing the sheet only hides it; it does not navigate.
                updateState { it.copy(schoolModeBottomSheetState = SheetValue.Hidden, isAutomaticsSchoolModeDialogShowing = false) }
            }

            is SchoolModeEvent.OnContinueClick -> {
                // Hides the sheet and opens the add screen.
                createNewSchoolModeSchedule()
            }

            is SchoolModeEvent.DoNotSHowSchoolModeDialog -> {
                // Saves the user's choice; when true, later create taps with an empty list skip
                // the intro sheet.
                connectPreference.sharedPreferences.edit().putBoolean(SHOW_POPUP, event.doNotShow).apply()
            }

            is SchoolModeEvent.OnSchoolItemSelected -> {
                // HTML escaping is off, so characters such as <, > and & stay literal in the JSON
                // instead of becoming unicode escapes.
                val gson = GsonBuilder().disableHtmlEscaping().create()
                // Encode the title as a route segment: spaces as %20, plus signs kept literal
                val title: String = URLEncoder.encode(event.schoolItem.title, "UTF-8")
                    .replace("+", "%20")
                    .replace("%2B", "+")
                // A null time zone leaves the last route segment empty.
                val timezone = event.selectedKidsTimeZone ?: ""
                val thingId = state.value.thingId
                // Only the title is encoded; every other field goes into the JSON route segment
                // exactly as it stands.
                val jsonItem = gson.toJson(event.schoolItem.copy(title = title))
                val route = "edit_school/$thingId/$jsonItem/$timezone"
                // Navigates before logging the edit analytics event.
                mNavigationManager.navigateToRoute(route)
                trackAnalyticsEvent(
                    eventCategory = "School Mode",
                    eventAction = "Edit School Mode",
                    action = "Button Click",
                    label = "Select Schedule School Mode",
                    screenName = "School Mode",
                    additionalAttributes = hashMapOf(
                        "event_version" to 2,
                        "click_to_action" to "1"
                    )
                )
            }
        }
    }

    /**
     * Writes straight into the state list held in the current state rather than through
     * updateState, so no new state object is created and the change shows up through that list
     * itself.
     */
    fun setScheduleActive(index: Int, isActive: Boolean) {
        state.value.switchStates[index] = isActive
    }

    fun createNewSchoolModeSchedule() {
        // Reads thingId before the sheet is hidden; the add route is built in create mode with
        // editMode false.
        val thingId = state.value.thingId
        updateState { it.copy(schoolModeBottomSheetState = SheetValue.Hidden, isAutomaticsSchoolModeDialogShowing = false) }
        val route = Route.KidsWatch.buildAddNewSchoolModeRoute(
            thingId = thingId,
            editMode = false
        )
        mNavigationManager.navigateToRoute(route)
    }
}
