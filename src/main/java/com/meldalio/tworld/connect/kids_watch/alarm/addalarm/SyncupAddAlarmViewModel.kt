/*
 * Drives the screen that adds or edits one kids-watch alarm. It builds the alarm from navigation
 * arguments in SavedStateHandle, keeps it in screen state, and turns each UI event into a state
 * change, a network call or an analytics event. init either decodes the JSON passed as "alarmData"
 * or builds a fresh alarm set five minutes from now, then seeds the time picker from its start
 * time. Create, edit and delete run on Dispatchers.IO through AlarmsListInteractor, show a
 * snackbar, evict the cached alarms list and set isBackPressed. OnBackHandlerEvent later clears
 * that flag and closes the screen. Start times are stored as 12-hour strings: formatTime writes
 * them and init reads the hour and minute back by character position.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

import androidx.annotation.StringRes
import androidx.compose.material3.DisplayMode
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.connect.kids_watch.alarm.alarmlist.AlarmsListInteractor
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.alarm.KidsWatchAlarm
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.utils.padToTwoDigits
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt supplies the dependencies; SavedStateHandle holds the navigation arguments "alarmData",
 * "thing_id" and "isNew", which this class reads again and again instead of caching them.
 */
@HiltViewModel
class SyncupAddAlarmViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val savedStateHandle: SavedStateHandle,
    private val languageService: LanguageService,
    private val alarmsListInteractor: AlarmsListInteractor,
    private val navigationManager: NavigationManager,
    private val snackBarDelegate: SnackBarDelegate,
    private val cacheManager: CacheManager,
) : BaseViewModel<SyncupAddAlarmScreenEvent, SyncupAddAlarmScreenState>(analyticsHelper) {
    /**
     * Default state before init runs: treated as a new alarm, with no popups, no error, no loading
     * and a picker at 0:00. Its alarm carries only today's date in yyyy-MM-dd, which init then
     * reads as the start date for both the new and the edited alarm.
     */
    override fun createInitialState(): SyncupAddAlarmScreenState {
        return SyncupAddAlarmScreenState(
            isNew = true,
            isDeletePopupShowing = false,
            isBackPopupShowing = false,
            loading = false,
            showError = false,
            alarm = KidsWatchAlarm(startDate = DateTimeUtils.getCurrentDate("yyyy-MM-dd")),
            timePickerDialogData = TimePickerDialogData(false, 0, 0),
            isAlarmRepeating = false,
            isAlarmModified = false,
            isBackPressed = false
        )
    }

    init {
        // A null or blank argument means there is no alarm to edit, so a default alarm is built
        // instead.
        val passedAlarm = savedStateHandle.get<String>("alarmData")
        val alarm = if (!passedAlarm.isNullOrBlank()) {
            val alarmString = savedStateHandle.get<String>("alarmData")
            // The same argument is read a second time and decoded with Gson into KidsWatchAlarm;
            // the elvis fallback only satisfies the nullable type, because this branch runs only
            // for a non-blank string.
            val mAlarm = Gson().fromJson(alarmString ?: "", KidsWatchAlarm::class.java)
            val alarm = copyAlarm(mAlarm)
            // The thing id always comes from the "thing_id" argument, and the start date from the
            // state's alarm rather than from the passed JSON. A passed alarm without a start time
            // gets the default time, which is five minutes from now.
            alarm.copy(
                thingId = getThingId(),
                startDate = copyAlarm(state.value.alarm).startDate,
                startTime = alarm.startTime ?: formatTime(getDefaultTime()[0], getDefaultTime()[1]),
            )
        } else {
            // New alarm: only the thing id, a start time five minutes from now and today's date
            // are set; every other field keeps its KidsWatchAlarm default.
            KidsWatchAlarm(
                thingId = getThingId(),
                startTime = formatTime(getDefaultTime()[0], getDefaultTime()[1]),
                startDate = copyAlarm(
                    state.value.alarm
                ).startDate,
            )
        }
        updateState {
            val time = alarm.startTime
            // Converts the 12-hour start time back to a 24-hour hour for the picker
            val hour = if (time != null) {
                // Reads the hour from the first two characters; this works only because formatTime
                // pads the hour to two digits and init supplies a start time in every case.
                var parsedHour = time.substring(0, 2).toInt()
                // Compares the localized am/pm suffix case-insensitively. Examples: "07:30" plus
                // pm gives 19, "12:15" plus am gives 0, and "12:15" plus pm stays 12. A time with
                // neither suffix keeps its parsed hour unchanged.
                if (time.endsWith(
                        languageService.getFormattedString(R.string.alarms_list_time_pm), true
                    ) && parsedHour < 12
                ) parsedHour += 12
                else if (time.endsWith(
                        languageService.getFormattedString(R.string.alarms_list_time_am), true
                    ) && parsedHour >= 12
                ) parsedHour -= 12
                parsedHour
            } else {
                getDefaultTime()[0]
            }
            // The picker's minute comes from characters 3 and 4, right after the colon. The repeat
            // switch starts on only when editing an alarm that already has at least one day, so a
            // new alarm always opens with repeat off.
            it.copy(
                isNew = isNewAlarm(),
                timePickerDialogData = TimePickerDialogData(
                    isTimePickerDialogShowing = false,
                    initialHour = hour,
                    initialMin = if (time != null) time.substring(3, 5).toInt() else getDefaultTime()[1]
                ),
                alarm = alarm,
                isAlarmRepeating = !isNewAlarm() && alarm.alarmDays.isNotEmpty()
            )
        }
        // Sends a page-view event once per ViewModel; the name, label and screen name depend on
        // whether the "isNew" argument marks an add or an edit.
        trackAnalytics(
            eventName = if (isNewAlarm()) "Add New Alarm Screen" else "Edit Alarm settings",
            action = "Screen",
            label = if (isNewAlarm()) "Alarms" else "Edit Alarms",
            screenName = if (isNewAlarm()) "Add New Alarm" else "Edit Alarms",
            eventVersion = 2,
            clickToAction = null,
            pageView = "1"
        )
    }

    /**
     * Generic failure snackbar (type 2, notification icon). It is shown after a failed create,
     * edit or delete, and called from the IO coroutine.
     */
    private fun showErrorSnackBar() {
        snackBarDelegate.showSnackBar(
            message = getFormattedString(languageService, R.string.something_went_wrong_try_later),
            additionalBottomPadding = TWValues.paddings.snackBarPadding,
            maxLines = 1,
            actionText = languageService.getFormattedString(R.string.got_it),
            snackBarType = 2,
            iconRes = R.drawable.ic_notification
        )
    }

    /**
     * Success snackbar (type 0, alerts icon) for a given string resource; it uses the same padding
     * and got_it action as the error variant.
     */
    private fun showMessageSnackBar(@StringRes message: Int) {
        snackBarDelegate.showSnackBar(
            message = getFormattedString(languageService, message),
            additionalBottomPadding = TWValues.paddings.snackBarPadding,
            maxLines = 1,
            actionText = languageService.getFormattedString(R.string.got_it),
            snackBarType = 0,
            iconRes = R.drawable.ic_alerts
        )
    }

    /**
     * Sends the current state's alarm to editAlarm. The callers set loading to true and check the
     * repeat-day rule before calling it.
     */
    private fun saveAlarm() {
        val mAlarm = state.value.alarm
        // A blank title is replaced by the title decoded from the "alarmData" argument. The
        // assignment writes to the alarm object held in state.
        if (mAlarm.title.isNullOrBlank()) {
            val alarmString = savedStateHandle.get<String>("alarmData")
            val passedAlarm = Gson().fromJson(alarmString ?: "", KidsWatchAlarm::class.java)
            mAlarm.title = passedAlarm.title
        }
        // The request runs on the IO dispatcher, so the caller returns at once and loading stays
        // true until one of the branches below clears it.
        viewModelScope.launch(Dispatchers.IO) {
            // A null id is sent as "", and active is always sent as true whatever the alarm's own
            // active field holds. Any result other than Success goes to the error branch.
            when (val result = alarmsListInteractor.editAlarm(
                mAlarm.id ?: "",
                copyAlarm(mAlarm),
                active = true,
            )) {
                is NetworkResult.Success -> {
                    showMessageSnackBar(R.string.alarm_saved_successfully)
                    // Evicts the cache entry stored under the alarms-list fetch path for this
                    // thing id. The create and delete success paths use the same key.
                    cacheManager.evictCache("syncup/auth/fetch/alarms?thingId=${getThingId()}", null)
                    updateState {
                        it.copy(loading = false, isBackPressed = true)
                    }
                }

                else -> {
                    showErrorSnackBar()
                    updateState { it.copy(loading = false) }
                }
            }
        }
    }

    /**
     * Builds a new KidsWatchAlarm from the given one field by field. Handlers change this instance
     * and pass it to updateState, so the alarm in state is replaced rather than changed in place.
     * alarmDays is passed as the same list reference.
     */
    private fun copyAlarm(alarm: KidsWatchAlarm): KidsWatchAlarm {
        return KidsWatchAlarm(
            id = alarm.id,
            thingId = alarm.thingId,
            startDate = alarm.startDate,
            startTime = alarm.startTime,
            duration = alarm.duration,
            title = alarm.title,
            snooze = alarm.snooze,
            inSchoolMode = alarm.inSchoolMode,
            status = alarm.status,
            active = alarm.active,
            userId = alarm.userId,
            alarmDays = alarm.alarmDays
        )
    }

    /**
     * Returns the device-local time plus five minutes as {hour, minute} on a 24-hour clock.
     */
    private fun getDefaultTime(): IntArray {
        var hour = 0
        var min = 0

        val pattern = "HH:mm"
        val timeFormatter: DateTimeFormatter =
            DateTimeFormatter.ofPattern(pattern)
        // Formats the current instant in the default time zone as HH:mm, then splits it at the
        // colon.
        val curTimeString: String = Instant.now()
            .atZone(TimeZone.getDefault().toZoneId())
            .format(timeFormatter)
        hour = curTimeString.substringBefore(':').toInt()
        // substringAfter falls back to the whole string if there is no colon; with the HH:mm
        // pattern the colon is always there.
        min = curTimeString.substringAfter(':', curTimeString).toInt() + 5
        // Carries minute overflow into the hour. Example: 23:58 gives minute 63, which becomes 3
        // and moves the hour to 24; the modulo below then wraps 24 to 0, giving {0, 3}.
        if (min >= 60) {
            min %= 60
            hour++
        }
        hour %= 24
        return intArrayOf(hour, min)
    }

    /**
     * Empty string when "thing_id" is absent; that empty id then goes into new alarms and the
     * cache-eviction key.
     */
    private fun getThingId(): String = savedStateHandle.get<String>("thing_id") ?: ""

    /**
     * Turns a 24-hour time into the 12-hour layout that init parses: hour, colon, minute, a space,
     * then the localized am or pm suffix. Hours 0 and 12 both show as 12, so (0, 5) gives 12:05
     * with the am suffix and (13, 5) gives 1:05 with the pm suffix, each number padded by
     * padToTwoDigits.
     */
    private fun formatTime(hour: Int, minute: Int): String {
        val mTime = StringBuilder()
        mTime.append((if (hour % 12 == 0) "12" else "${(hour % 12)}").padToTwoDigits())
            .append(":")
            .append("$minute".padToTwoDigits())
            .append(" ")
        // Hours 0 to 11 get the am suffix and 12 to 23 the pm suffix. This matches the reverse
        // mapping in init.
        if (hour < 12)
            mTime.append(languageService.getFormattedString(R.string.alarms_list_time_am))
        else
            mTime.append(languageService.getFormattedString(R.string.alarms_list_time_pm))
        return mTime.toString()
    }

    /**
     * A missing "isNew" argument counts as a new alarm. Every handler calls this again rather than
     * reading state.isNew.
     */
    private fun isNewAlarm(): Boolean = savedStateHandle.get<Boolean>("isNew") ?: true

    /**
     * Builds the attribute map that all analytics here share, with fixed channel and sub_section
     * values, and sends it through trackEvent under the "Alarms" category.
     */
    private fun sendAnalytics(
        eventName: String,
        action: String,
        label: String,
        screenName: String,
        eventVersion: Int?,
        clickToAction: String?,
        pageView: String?,
        extraEvents: HashMap<String, String>,
    ) {
        val data = hashMapOf(
            "action" to action,
            "label" to label,
            "channel" to "Connect",
            "screen_name" to screenName,
            "sub_section" to "Kids",
            "event_version" to eventVersion,
        )
        // click_to_action wins: page_view is added only when no click-to-action value is given, so
        // an event never carries both.
        if (!clickToAction.isNullOrEmpty())
            data["click_to_action"] = clickToAction
        else if (!pageView.isNullOrEmpty())
            data["page_view"] = pageView
        // Extra attributes are added last, so any key they share with the base map replaces the
        // base value.
        data.putAll(extraEvents)
        trackEvent("Alarms", action = "Event Attribute", props = data, name = eventName)
    }

    /**
     * Shorthand for sendAnalytics with no extra attributes.
     */
    private fun trackAnalytics(
        eventName: String,
        action: String,
        label: String,
        screenName: String,
        eventVersion: Int?,
        clickToAction: String?,
        pageView: String?,
    ) {
        sendAnalytics(
            eventName,
            action,
            label,
            screenName,
            eventVersion,
            clickToAction,
            pageView,
            hashMapOf()
        )
    }

    /**
     * Handles every screen event. Handlers that launch network work return before that work
     * finishes, so the analytics calls after launch always fire before the request result is
     * known.
     */
    override fun handleEvent(event: SyncupAddAlarmScreenEvent) {
        when (event) {
            SyncupAddAlarmScreenEvent.OnSaveNewAlarmClicked -> {

                // Repeat switched on with no day chosen is rejected with showError before loading
                // is set or any request starts. The edit-save and popup-save paths apply the same
                // check.
                if (state.value.isAlarmRepeating && state.value.alarm.alarmDays.isEmpty()) {
                    updateState { it.copy(showError = true) }
                    return
                }

                updateState { it.copy(loading = true) }
                // Captured before the launch so the coroutine creates exactly what the user saw at
                // click time; on success this same instance is written back to state.
                val mAlarm = state.value.alarm
                viewModelScope.launch(Dispatchers.IO) {
                    // createNewAlarm gets a fresh copy of the alarm; whatever it returns besides
                    // Success shows the error snackbar and only clears loading.
                    when (val result = alarmsListInteractor.createNewAlarm(copyAlarm(mAlarm))) {
                        is NetworkResult.Success -> {
                            showMessageSnackBar(R.string.alarm_created_successfully)
                            cacheManager.evictCache("syncup/auth/fetch/alarms?thingId=${getThingId()}", null)

                            // On success, isBackPressed asks the screen to leave. The screen
                            // actually closes only when OnBackHandlerEvent arrives.
                            updateState {
                                it.copy(
                                    loading = false,
                                    alarm = mAlarm,
                                    isBackPressed = true
                                )
                            }
                        }

                        else -> {
                            showErrorSnackBar()
                            updateState { it.copy(loading = false) }
                        }
                    }
                }
                sendAnalytics(
                    eventName = "Alarms Add Screen Save",
                    action = "Button Click",
                    label = "Save",
                    screenName = "Add New Alarm",
                    eventVersion = 2,
                    clickToAction = null,
                    pageView = null,
                    extraEvents = hashMapOf(),
                )
            }

            // Asks for confirmation only when the alarm was changed. isAlarmModified is set only
            // while editing, since every edit handler assigns !isNewAlarm(), so back on a new
            // alarm always leaves at once.
            SyncupAddAlarmScreenEvent.OnBackButtonClicked -> {
                if (state.value.isAlarmModified) {
                    updateState { it.copy(isBackPopupShowing = true) }
                    trackAnalytics(
                        eventName = "Edit Alarm Settings Back",
                        action = "Button Click",
                        label = "Back",
                        screenName = "Edit Alarms",
                        eventVersion = 2,
                        clickToAction = "1",
                        pageView = null
                    )
                    sendAnalytics(
                        eventName = "Confirm Saving Alarm Changes",
                        action = "Screen",
                        label = "Want to Save Your Changes",
                        screenName = "Edit Alarms",
                        eventVersion = 2,
                        clickToAction = null,
                        pageView = null,
                        extraEvents = hashMapOf(
                            "modal_load" to "1",
                            "modal_name" to "Want To Save Your Changes"
                        )
                    )
                } else {
                    // Nothing to keep, so the screen is asked to leave straight away.
                    updateState { it.copy(isBackPressed = true) }
                }
            }

            // Opens the delete confirmation only; nothing is deleted until OnDeleteConfirmClicked.
            SyncupAddAlarmScreenEvent.OnDeleteAlarmClicked -> {
                updateState { it.copy(isDeletePopupShowing = true) }
                trackAnalytics(
                    eventName = "Edit Alarm Settings Delete",
                    action = "Button Click",
                    label = "Delete",
                    screenName = "Edit Alarms",
                    eventVersion = 2,
                    clickToAction = "1",
                    pageView = null
                )
                sendAnalytics(
                    eventName = "Delete Alarm Confirmation Pending",
                    action = "Popup",
                    label = "Are You Sure You Want To Delete This Alarm",
                    screenName = "Delete Alarm",
                    eventVersion = 2,
                    clickToAction = null,
                    pageView = null,
                    extraEvents = hashMapOf(
                        "modal_load" to "1",
                        "modal_name" to "Are You Sure You Want To Delete This Alarm"
                    )
                )
            }

            // Closes the confirmation and keeps the alarm.
            SyncupAddAlarmScreenEvent.OnDeleteCancelClicked -> {
                updateState { it.copy(isDeletePopupShowing = false) }
                trackAnalytics(
                    eventName = "Delete Alarm Confirmation Cancel",
                    action = "Button Click",
                    label = "Cancel",
                    screenName = "Delete Alarm",
                    eventVersion = 2,
                    clickToAction = "1",
                    pageView = null
                )
            }

            SyncupAddAlarmScreenEvent.OnDeleteConfirmClicked -> {
                // Closes the popup, shows loading and marks the alarm as modified before the
                // request starts.
                updateState { it.copy(isDeletePopupShowing = false, loading = true, isAlarmModified = true) }
                val mAlarm = state.value.alarm
                viewModelScope.launch(Dispatchers.IO) {
                    // A null id is sent as ""; success evicts the same alarms cache key as create
                    // and edit, then asks the screen to leave.
                    when (val result = alarmsListInteractor.deleteAlarm(mAlarm.id ?: "")) {
                        is NetworkResult.Success -> {
                            showMessageSnackBar(R.string.alarm_deleted_successfully)
                            cacheManager.evictCache("syncup/auth/fetch/alarms?thingId=${getThingId()}", null)
                            updateState {
                                it.copy(loading = false, isBackPressed = true)
                            }
                        }

                        else -> {
                            showErrorSnackBar()
                            updateState { it.copy(loading = false) }
                        }
                    }
                }
                trackAnalytics(
                    eventName = "Delete Alarm Confirmation Delete",
                    action = "Button Click",
                    label = "Delete",
                    screenName = "Delete Alarm",
                    eventVersion = 2,
                    clickToAction = "1",
                    pageView = null,
                )
            }

            // Closes the delete popup, for example when it is dismissed outside its buttons, and
            // sends no analytics.
            SyncupAddAlarmScreenEvent.OnDeletePopupDismissed -> {
                updateState { it.copy(isDeletePopupShowing = false) }
            }

            // Leaves without saving and without asking for confirmation.
            SyncupAddAlarmScreenEvent.OnCancelButtonClicked -> {
                updateState {
                    it.copy(isBackPressed = true)
                }
                trackAnalytics(
                    eventName = "Alarms Add Screen Cancel",
                    action = "Button Click",
                    label = "Cancel",
                    screenName = "Add New Alarm",
                    eventVersion = null,
                    clickToAction = null,
                    pageView = null
                )

            }

            is SyncupAddAlarmScreenEvent.OnAlarmTitleModified -> {
                // The copy gets the new title and replaces the state alarm. A blank title is
                // accepted here; saveAlarm later replaces a blank title with the one passed in.
                val mAlarm = copyAlarm(state.value.alarm)
                mAlarm.title = event.title
                updateState {
                    it.copy(
                        alarm = mAlarm,
                        isAlarmModified = !isNewAlarm()
                    )
                }
            }

            is SyncupAddAlarmScreenEvent.OnAlarmDaysModified -> {
                // Adds or removes one day value so the list holds no duplicates. Selecting a day
                // that is already present, or clearing one that is absent, leaves the list as it
                // is.
                val mAlarm = copyAlarm(state.value.alarm)
                if (event.isSelected && !mAlarm.alarmDays.contains(event.alarmDay.value))
                    mAlarm.alarmDays.add(event.alarmDay.value)
                else if (!event.isSelected && mAlarm.alarmDays.contains(event.alarmDay.value))
                    mAlarm.alarmDays.remove(event.alarmDay.value)
                updateState {
                    it.copy(
                        alarm = mAlarm,
                        isAlarmModified = !isNewAlarm()
                    )
                }
            }

            is SyncupAddAlarmScreenEvent.OnRepeatAlarmToggled -> {
                // Turning repeat off empties the days list. Turning it on leaves the list empty,
                // so a save fails the repeat-day check until the user picks a day.
                val mAlarm = copyAlarm(state.value.alarm)
                if (!event.isEnabled)
                    mAlarm.alarmDays.clear()

                updateState {
                    it.copy(
                        alarm = mAlarm,
                        isAlarmRepeating = event.isEnabled,
                        isAlarmModified = !isNewAlarm()
                    )
                }
                sendAnalytics(
                    eventName = if (isNewAlarm()) "Alarms Add Screen Repeat" else "Edit Alarm Settings Repeat",
                    action = "Toggle Click",
                    label = "Repeat",
                    screenName = if (isNewAlarm()) "Add New Alarm" else "Edit Alarms",
                    eventVersion = 2,
                    clickToAction = if (isNewAlarm()) null else "1",
                    pageView = null,
                    extraEvents = hashMapOf(
                        "description" to event.isEnabled.toString(),
                    )
                )
            }

            is SyncupAddAlarmScreenEvent.OnSnoozeAlarmToggled -> {
                // Stores the snooze flag on a copy; the description attribute of the analytics
                // event records the new value as "true" or "false".
                val mAlarm = copyAlarm(state.value.alarm)
                mAlarm.snooze = event.isEnabled

                updateState {
                    it.copy(
                        alarm = mAlarm,
                        isAlarmModified = !isNewAlarm()
                    )
                }
                sendAnalytics(
                    eventName = if (isNewAlarm()) "Alarms Add Screen Snooze Alarm" else "Edit Alarm Settings Snooze",
                    action = "Toggle Click",
                    label = "Snooze",
                    screenName = if (isNewAlarm()) "Add New Alarm" else "Edit Alarms",
                    eventVersion = 2,
                    clickToAction = if (isNewAlarm()) null else "1",
                    pageView = null,
                    extraEvents = hashMapOf(
                        "description" to event.isEnabled.toString(),
                    )
                )
            }

            // Reopens the picker at its last hour and minute, which init seeds and each confirm
            // updates.
            SyncupAddAlarmScreenEvent.OnAlarmTimeClicked -> {
                val data = state.value.timePickerDialogData
                updateState {
                    it.copy(
                        timePickerDialogData = TimePickerDialogData(
                            isTimePickerDialogShowing = true,
                            initialHour = data.initialHour,
                            initialMin = data.initialMin
                        )
                    )
                }
            }

            is SyncupAddAlarmScreenEvent.ConfirmButtonClickFromTimePickerDialog -> {
                // The chosen 24-hour time is stored in 12-hour form through formatTime, and the
                // picker keeps the raw 24-hour values for its next opening.
                val mAlarm = copyAlarm(state.value.alarm)
                mAlarm.startTime = formatTime(event.selHour, event.selMin)
                // Confirming a time also resets the start date to today's date in yyyy-MM-dd.
                mAlarm.startDate = DateTimeUtils.getCurrentDate("yyyy-MM-dd")
                updateState {
                    it.copy(
                        timePickerDialogData = TimePickerDialogData(
                            isTimePickerDialogShowing = false,
                            initialHour = event.selHour,
                            initialMin = event.selMin
                        ),
                        alarm = mAlarm,
                        isAlarmModified = !isNewAlarm()
                    )
                }
            }

            // Closes the picker and keeps the alarm time and the picker's last values unchanged.
            SyncupAddAlarmScreenEvent.DismissTimePickerDialog -> {
                val data = state.value.timePickerDialogData
                updateState {
                    it.copy(
                        timePickerDialogData = TimePickerDialogData(
                            isTimePickerDialogShowing = false,
                            initialHour = data.initialHour,
                            initialMin = data.initialMin
                        )
                    )
                }
            }

            // Saves an existing alarm through saveAlarm after the same repeat-day check that the
            // create path uses.
            SyncupAddAlarmScreenEvent.OnSaveButtonEditAlarmClicked -> {

                if (state.value.isAlarmRepeating && state.value.alarm.alarmDays.isEmpty()) {
                    updateState { it.copy(showError = true) }
                    return
                }

                updateState { it.copy(loading = true) }
                saveAlarm()
                trackAnalytics(
                    eventName = "Edit Alarm Settings Save",
                    action = "Button Click",
                    label = "Save",
                    screenName = "Edit Alarms",
                    eventVersion = 2,
                    clickToAction = "1",
                    pageView = null
                )
            }

            // Despite its name, this path saves: it validates the repeat days, then closes the
            // back popup and calls saveAlarm, and its analytics record the choice as "Save".
            SyncupAddAlarmScreenEvent.OnBackCancelClicked -> {
                // An invalid alarm closes the popup and shows the error, so the screen stays open
                // for the user to pick a day.
                if (state.value.isAlarmRepeating && state.value.alarm.alarmDays.isEmpty()) {
                    updateState { it.copy(isBackPopupShowing = false, showError = true) }
                } else {
                    updateState { it.copy(isBackPopupShowing = false, loading = true) }
                    saveAlarm()
                    sendAnalytics(
                        eventName = "Confirm Saving Alarm Changes Save",
                        action = "Button Click",
                        label = "Save",
                        screenName = "Edit Alarms",
                        eventVersion = 2,
                        clickToAction = "1",
                        pageView = null,
                        extraEvents = hashMapOf(
                            "modal_name" to "Save"
                        )
                    )
                }
            }

            // Leaves without saving; the analytics record this choice as "Don’t Save".
            SyncupAddAlarmScreenEvent.OnBackConfirmClicked -> {
                updateState { it.copy(isBackPopupShowing = false, isBackPressed = true) }
                sendAnalytics(
                    eventName = "Confirm Saving Alarm Changes Don’t Save",
                    action = "Button Click",
                    label = "Don't Save",
                    screenName = "Edit Alarms",
                    eventVersion = 2,
                    clickToAction = "1",
                    pageView = null,
                    extraEvents = hashMapOf(
                        "modal_name" to "Don’t Save"
                    )
                )
            }

            // Closes the back popup and stays on the screen unchanged.
            SyncupAddAlarmScreenEvent.OnBackPopupDismissed -> {
                updateState { it.copy(isBackPopupShowing = false) }
            }
            is SyncupAddAlarmScreenEvent.OnPickerModeChanged -> {
                when(event.displayMode) {
                    DisplayMode.Input -> {
                        trackAnalytics(
                            eventName = "Alarm Switch Timer Keyboard",
                            action = "Button Click",
                            label = "Keyboard Timer",
                            screenName = "Alarm Select Timer",
                            eventVersion = null,
                            clickToAction = null,
                            pageView = null
                        )
                    }
                    DisplayMode.Picker -> {
                        trackAnalytics(
                            eventName = "Alarm Switch Timer Clock",
                            action = "Button Click",
                            label = "Clock Timer",
                            screenName = "Alarm Select Timer",
                            eventVersion = null,
                            clickToAction = null,
                            pageView = null
                        )
                    }
                }

            }

            // Consumes the exit request: the flag that the save, delete, cancel and back paths set
            // is cleared first, and then the navigation command closes the screen.
            SyncupAddAlarmScreenEvent.OnBackHandlerEvent -> {
                updateState {
                    it.copy(isBackPressed = false)
                }
                navigationManager.dispatchCommand(directions = NavigationBase.closeScreen)
            }
        }
    }
}
