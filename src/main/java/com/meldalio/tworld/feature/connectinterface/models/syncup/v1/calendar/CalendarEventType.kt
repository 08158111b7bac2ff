/*
 * Lists the two calendar event kinds; APPOINTMENT matches CreateApptRequest's default type string.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.calendar

enum class CalendarEventType {
    REMINDER,
    APPOINTMENT
}
