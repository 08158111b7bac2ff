/*
 * Lists the user actions the add/edit alarm screen can report as one sealed hierarchy, so a `when`
 * over it can cover every case without an else branch. Actions with no input are singleton
 * objects, and those carrying input are data classes compared by value.
 */
package com.meldalio.tworld.connect.kids_watch.alarm.addalarm

import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.ScheduleDays

sealed class SyncupAddAlarmScreenEvent
{
    object OnCancelButtonClicked: com.meldalio.tworld.connect.kids_watch.alarm.addalarm.SyncupAddAlarmScreenEvent()
    {
    }

    object OnSaveNewAlarmClicked: com.meldalio.tworld.connect.kids_watch.alarm.addalarm.SyncupAddAlarmScreenEvent()
    {
    }

    object OnSaveButtonEditAlarmClicked: com.meldalio.tworld.connect.kids_watch.alarm.addalarm.SyncupAddAlarmScreenEvent()
    {
    }

    object OnAlarmTimeClicked: com.meldalio.tworld.connect.kids_watch.alarm.addalarm.SyncupAddAlarmScreenEvent()
    {
    }

    object DismissTimePickerDialog: com.meldalio.tworld.connect.kids_watch.alarm.addalarm.SyncupAddAlarmScreenEvent()
    {
    }

    // Carries the picked hour and minute together with the picker's 24-hour flag, so the receiver
    // gets all three in one event.
    data class ConfirmButtonClickFromTimePickerDialog(val selHour: Int, val selMin: Int, val is24HourFormat: Boolean): com.meldalio.tworld.connect.kids_watch.alarm.addalarm.SyncupAddAlarmScreenEvent()
    {
    }

    data class OnRepeatAlarmToggled(val isEnabled: Boolean): com.meldalio.tworld.connect.kids_watch.alarm.addalarm.SyncupAddAlarmScreenEvent()
    {
    }

    data class OnAlarmTitleModified(val title: String): com.meldalio.tworld.connect.kids_watch.alarm.addalarm.SyncupAddAlarmScreenEvent()
    {
    }

    // Reports one day's change per event, the day and its new selected state, rather than the
    // whole set of days.
    data class OnAlarmDaysModified(val alarmDay: ScheduleDays, val isSelected: Boolean): com.meldalio.tworld.connect.kids_watch.alarm.addalarm.SyncupAddAlarmScreenEvent()
    {
    }

    data class OnSnoozeAlarmToggled(val isEnabled: Boolean): com.meldalio.tworld.connect.kids_watch.alarm.addalarm.SyncupAddAlarmScreenEvent()
    {
    }

    // The delete flow is split into four events so that opening the popup, dismissing it,
    // confirming and cancelling can each be handled separately.
    object OnDeleteAlarmClicked : SyncupAddAlarmScreenEvent()
    object OnDeletePopupDismissed : SyncupAddAlarmScreenEvent()
    object OnDeleteConfirmClicked : SyncupAddAlarmScreenEvent()
    object OnDeleteCancelClicked : SyncupAddAlarmScreenEvent()

    // The button press and the back-handler event are distinct objects so they can be told apart.
    // The three objects that follow answer the back confirmation popup.
    object OnBackButtonClicked : SyncupAddAlarmScreenEvent()
    object OnBackHandlerEvent : SyncupAddAlarmScreenEvent()
    object OnBackPopupDismissed : SyncupAddAlarmScreenEvent()
    object OnBackCancelClicked : SyncupAddAlarmScreenEvent()
    object OnBackConfirmClicked : SyncupAddAlarmScreenEvent()
    // DisplayMode is experimental Material 3 API, so this class needs the OptIn to compile without
    // an opt-in error.
    @OptIn(ExperimentalMaterial3Api::class)
    data class OnPickerModeChanged(val displayMode: DisplayMode) : SyncupAddAlarmScreenEvent()

}
