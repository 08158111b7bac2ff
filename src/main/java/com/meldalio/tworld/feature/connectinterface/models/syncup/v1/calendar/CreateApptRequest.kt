/*
 * Request body for creating an appointment: start and end times may be null, and only
 * startReminderOffsetMinutes has no default, so every caller must supply it.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.calendar

data class CreateApptRequest(
    val startDateTime: String? = null,
    val notes: String? = "",
    val formattedAddress: String = "",
    val type: String = "APPOINTMENT",
    val title: String = "",
    val endDateTime: String? = null,
    val thingId: String = "",
    val startReminderOffsetMinutes: Int
)
