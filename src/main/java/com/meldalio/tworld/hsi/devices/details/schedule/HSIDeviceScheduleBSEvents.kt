/*
 * Defines the closed set of events that the schedule screen can send to its handler. The object
 * members signal clicks and dialog show or dismiss requests and carry no data. The data classes
 * carry a chosen time, a day position or timelines. Because the class is sealed, a `when` over it
 * can cover every case without an else branch.
 */
package com.meldalio.tworld.hsi.devices.details.schedule

import com.meldalio.tworld.routersdkinterface.domain.model.Timeline

sealed class HSIDeviceScheduleBSEvents {
     object SubmitButtonClick: HSIDeviceScheduleBSEvents()
     object DismissTimePickerDialog: HSIDeviceScheduleBSEvents()
     object DismissDiscardChangesConfirmationDialog: HSIDeviceScheduleBSEvents()
     object ShowDiscardChangesConfirmationDialog: HSIDeviceScheduleBSEvents()
     object ShowDeleteConfirmationDialog: HSIDeviceScheduleBSEvents()
     object DismissDeleteConfirmationDialog: HSIDeviceScheduleBSEvents()
     object DismissOverLappingScheduleRestrictionDialog: HSIDeviceScheduleBSEvents()
     object OnOverLappingScheduleRestrictionDialogOKClick: HSIDeviceScheduleBSEvents()
     object DeleteButtonClick: HSIDeviceScheduleBSEvents()
     object DiscardButtonClick: HSIDeviceScheduleBSEvents()
     data class ShowTimePickerDialog(val isStartingTime: Boolean): HSIDeviceScheduleBSEvents()
     data class OnDayOfWeekSelected(val pos: Int): HSIDeviceScheduleBSEvents()
     data class RefreshDataForAddSchedule(val timelinesList: List<Timeline>): HSIDeviceScheduleBSEvents()
     /**
      * Carries both the timeline to prefill and the whole list, so the receiver gets the other
      * schedules along with the one being edited.
      */
     data class InflatePreviousDataForEditSchedule(val timeline: Timeline, val timelinesList: List<Timeline>): HSIDeviceScheduleBSEvents()
     /**
      * The hour and minute are passed as picked, and the format flag travels with them so the
      * receiver knows which clock they came from.
      */
     data class ConfirmButtonClickFromTimePickerDialog(
          val selHour: Int, val selMin: Int,
          val is24HourFormat: Boolean
     ): HSIDeviceScheduleBSEvents()
}
