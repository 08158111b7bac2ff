/*
 * Drives the kids-watch alarm list screen by turning AlarmListEvent values into AlarmsListUIState
 * updates, navigation and analytics calls. Loading the list and toggling an alarm both run the
 * interactor call on Dispatchers.IO, then write the result into state through updateState. Fetched
 * start times are rewritten into a 12-hour string with a localized AM or PM suffix before the list
 * is published. The thingId stored in state by setThingId is used to build navigation routes and
 * the cache key, while loading uses the thingId carried by the event. Failures clear or revert
 * state and show a warning snackbar.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.alarmlist

import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import com.meldalio.tworld.connect.kids_watch.alarm.alarmlist.AlarmListEvent.AddAlarmFABClicked
import com.meldalio.tworld.connect.kids_watch.alarm.alarmlist.AlarmListEvent.AlarmListItemClicked
import com.meldalio.tworld.connect.kids_watch.alarm.alarmlist.AlarmListEvent.GetAlarmList
import com.meldalio.tworld.connect.kids_watch.alarm.alarmlist.AlarmListEvent.UpdateAlarm
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.alarm.KidsWatchAlarm
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.utils.padToTwoDigits
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt supplies every constructor dependency; analyticsHelper goes only to BaseViewModel, which
 * provides trackEvent, updateState and state.
 */
@HiltViewModel
class AlarmsListViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val interactor: AlarmsListInteractor,
    private val languageService: LanguageService?,
    private val cacheManager: CacheManager,
    private val snackBarDelegate: SnackBarDelegate
) : BaseViewModel<AlarmListEvent, AlarmsListUIState>(analyticsHelper) {

    /**
     * Sends one "Alarms" analytics event whose props always carry the five fixed screen
     * attributes, plus whichever optional ones are given.
     */
    private fun trackAlarmEvent(
        eventName: String,
        action: String,
        label: String,
        eventVersion: Int? = null,
        clickToAction: String? = null,
        otherAttributes: HashMap<String, String>,
    ) {
        val eventsData = hashMapOf(
            "action" to action,
            "label" to label,
            "channel" to "Connect",
            "screen_name" to "Alarms",
            "sub_section" to "Kids"
        )
        // An empty clickToAction is skipped as well as a null one, so the key is added only when
        // it has text.
        if (clickToAction.isNullOrEmpty().not()) {
            clickToAction?.let { eventsData["click_to_action"] = it }
        }
        eventVersion?.let { eventsData["event_version"] = eventVersion.toString() }

        // Added last, so any key in otherAttributes that matches a fixed key such as "label"
        // replaces the fixed value.
        eventsData.putAll(otherAttributes)
        trackEvent(
            category = "Alarms",
            action = "Event Attribute",
            name = eventName,
            props = eventsData
        )
    }

    /**
     * Loading starts as true, so the screen shows progress until the first GetAlarmList finishes.
     */
    override fun createInitialState() = AlarmsListUIState(loading = true)
    override fun onEvent(event: AlarmListEvent) {
        when (event) {
            is GetAlarmList -> {
                // Loading is set before the coroutine starts, so progress shows even while the
                // request is still being dispatched.
                updateState { it.copy(loading = true) }
                viewModelScope.launch(Dispatchers.IO) {
                    when (val result = interactor.getAlarmsList(event.thingId)) {
                        is NetworkResult.Success -> {
                            updateState {
                                // A null data payload leaves outputList null, so the loop is
                                // skipped and alarmsList becomes null.
                                val outputList = result.response.data?.toMutableStateList()
                                // Converts each "HH:mm" start time to 12-hour format with an AM/PM suffix
                                outputList?.forEach { alarm ->
                                    val hour = (alarm.startTime ?: "").substring(0, 2).toInt()
                                    // Worked example with "14:05": hour is 14 and minutes is 5,
                                    // built from characters 0–1 and 3–4.
                                    val minutes = (alarm.startTime ?: "").substring(3, 5).toInt()
                                    // 14 % 12 gives 2, and an hour of 0 or 12 maps to 12, so
                                    // "00:30" becomes 12 AM and "12:10" becomes 12 PM.
                                    val convertedHours = (if (hour % 12 == 0) 12 else hour % 12).toString()
                                    val formattedTimeString = StringBuilder()
                                    formattedTimeString.append(convertedHours.padToTwoDigits())
                                    formattedTimeString.append(":")
                                    // Padding turns 2 and 5 into "02" and "05", so "14:05" becomes
                                    // "02:05" followed by the suffix.
                                    formattedTimeString.append(minutes.toString().padToTwoDigits())
                                    formattedTimeString.append(" ")
                                    // Hours 0–11 get the AM string and 12–23 get the PM string, so
                                    // "14:05" ends as "02:05 PM".
                                    if (hour < 12) formattedTimeString.append(languageService.getFormattedString(R.string.alarm_time_am))
                                    else formattedTimeString.append(languageService.getFormattedString(R.string.alarm_time_pm))
                                    // The alarm objects are changed in place, so the list put into
                                    // state holds the display string, not the "HH:mm" value.
                                    alarm.startTime = formattedTimeString.toString()
                                }
                                it.copy(
                                    alarmsList = outputList,
                                    loading = false
                                )
                            }
                        }

                        is NetworkResult.ApiError -> {
                            updateState {
                                it.copy(
                                    alarmsList = null,
                                    loading = false,
                                )
                            }
                            // Nothing is shown if the error or its message is null; the list is
                            // still cleared.
                            result.error?.message?.let { showSnackBar(it) }
                        }

                        else -> {
                            // Any other result type clears the list and shows the generic service
                            // error text.
                            updateState { it.copy(alarmsList = null, loading = false,) }
                            showSnackBar(
                                languageService.getFormattedString(R.string.twoworld_common_service_error_message)
                            )
                        }
                    }
                }
            }
            is AlarmListItemClicked -> {
                trackAlarmEvent(
                    eventName = "Alarms List View Select Alarm",
                    action = "Button Click",
                    label = "Edit Alarms",
                    otherAttributes = hashMapOf()
                )
                // The selected alarm goes into the route as JSON, with the third argument false;
                // the add path passes true.
                navigationManager.navigateToRoute(route = Route.KidsWatch.buildAlarmRoute(
                    Gson().toJson(event.alarmData),
                    state.value.thingId,
                false
                ))
            }
            AddAlarmFABClicked -> {
                // A default KidsWatchAlarm is serialized, so the next screen receives empty alarm
                // data along with the stored thingId.
                navigationManager.navigateToRoute(
                    route = Route.KidsWatch.buildAlarmRoute(
                        Gson().toJson(KidsWatchAlarm()),
                        state.value.thingId,
                        true
                    )
                )
                trackAlarmEvent(
                    eventName = "Alarms Add Button",
                    action = "Button Click",
                    label = "Alarms",
                    eventVersion = 2,
                    clickToAction = "1",
                    otherAttributes = hashMapOf()
                )
            }
            is UpdateAlarm -> {
                // The request runs in a coroutine, so the analytics event below is sent right
                // away, whether or not the update succeeds.
                viewModelScope.launch(Dispatchers.IO) {
                    // A missing id is passed to editAlarm as an empty string.
                    val alarmId = event.alarmData.id ?: ""
                    updateState { it.copy(isAlarmPauseUnpauseLoading = true) }
                    val result = interactor.editAlarm(alarmId, event.alarmData, event.isChecked)
                    // The ApiError payload is pulled out once so the 401 branch can check its code
                    // and the later branch can read its message.
                    val apiError = if (result is NetworkResult.ApiError) {
                        result.error
                    } else null
                    if (result is NetworkResult.Success) {
                        // The cached alarm list is stale after a change
                        cacheManager.evictCache(
                            FETCH_ALARMS_API_PATH + state.value.thingId,
                            null
                        )
                        // The success message puts the alarm title into an enabled or disabled
                        // template, depending on the requested state.
                        val message = if (event.isChecked) {
                            languageService?.getFormattedString(R.string.alarm_enabled_message, event.alarmData.title.toString()).toString()
                        } else {
                            languageService?.getFormattedString(R.string.alarm_disabled_message, event.alarmData.title.toString()).toString()
                        }
                        snackBarDelegate.showSnackBar(
                            message = message,
                            iconRes = R.drawable.ic_thumbs_up,
                            snackBarType = 0,
                            actionText = languageService.getFormattedString(R.string.ok_text)
                        )
                        // The toggle is set to the requested value here, while every failure
                        // branch below stores the opposite value, returning the switch to its old
                        // position.
                        updateState { value -> value.copy(isAlarmEnableToggle = event.isChecked, isAlarmPauseUnpauseLoading = false) }
                    } else if (result is NetworkResult.ApiError && apiError?.code == "401") {
                        showSnackBar(message = languageService.getFormattedString(R.string.twoworld_common_service_error_message))
                        updateState { value -> value.copy(isAlarmEnableToggle = !event.isChecked, isAlarmPauseUnpauseLoading = false) }
                    } else if (result is NetworkResult.ApiError) {
                        // Other API errors show the server message only when one is present; the
                        // toggle is reverted either way.
                        apiError?.message?.let {
                            showSnackBar(it)
                        }
                        updateState { value -> value.copy(isAlarmEnableToggle = !event.isChecked, isAlarmPauseUnpauseLoading = false) }
                    } else if (result is NetworkResult.NetworkError) {
                        showSnackBar(message = languageService.getFormattedString(R.string.twoworld_common_service_error_message))
                        updateState { value -> value.copy(isAlarmEnableToggle = !event.isChecked, isAlarmPauseUnpauseLoading = false) }
                    } else if (result is NetworkResult.UnknownError) {
                        showSnackBar(message = languageService.getFormattedString(R.string.twoworld_common_service_error_message))
                        updateState { value -> value.copy(isAlarmEnableToggle = !event.isChecked, isAlarmPauseUnpauseLoading = false) }
                    }
                }
                trackAlarmEvent(
                    eventName = "Alarms List View Pause",
                    action = "Toggle Click",
                    label = "Alarms Toggle",
                    eventVersion = 2,
                    clickToAction = "1",
                    otherAttributes = hashMapOf(
                        "description" to if (event.isChecked) "enable" else "disable"
                    )
                )
            }
        }
    }

    /**
     * Stores the thingId that route building and cache eviction read from state, so it has to be
     * set before those events arrive.
     */
    fun setThingId(thingId: String) {
        updateState { it.copy(thingId = thingId) }
    }

    /**
     * Warning-style snackbar: a triangle icon with black background and white text, unlike the
     * thumbs-up snackbar used on success; a null message is shown as an empty string.
     */
    private fun showSnackBar(message: String?) {
        snackBarDelegate.showSnackBar(
            message = message.orEmpty(),
            iconRes = R.drawable.ic_triangle_warning,
            snackBarType = 2,
            actionText = languageService.getFormattedString(R.string.twoworld_common_ok),
            backgroundColor = Color.Black,
            contentColor = Color.White
        )
    }

    companion object {
        /**
         * The thingId is appended to form the cache key, so thingId "abc" gives
         * "syncup/auth/fetch/alarms?thingId=abc".
         */
        private const val FETCH_ALARMS_API_PATH = "syncup/auth/fetch/alarms?thingId="
    }
}
