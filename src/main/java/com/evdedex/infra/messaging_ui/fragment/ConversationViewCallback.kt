/*
 * Declares the callbacks a conversation view uses to report navigation, closing, scrolling,
 * refreshes, shared files, and appointment or calendar choices, where the appointment and calendar
 * arguments may be null.
 */
package com.evdedex.infra.messaging_ui.fragment

import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpdatepicker.CalendarInitInfo
import com.evdedex.messaging.background.filesharing.FileSharingType

interface ConversationViewCallback {
    fun onBackToList()

    fun onCloseConversation()

    fun onScrollToBottom()

    fun onRefreshRequested()

    fun onFileShared(type: FileSharingType, fileUrl: String, name: String, size: Long, timestamp: Long, mime: String)

    fun onAppointmentSelected(appointmentInfo: LPAppointmentInfo?)

    fun onCalendarRequested(calendarInitInfo: CalendarInitInfo?)
}
