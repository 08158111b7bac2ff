/*
 * Pairs one page of reminder events with the paging data for that page.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.calendar

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.content.Page

data class ReminderEventResponse (
    val data : List<ReminderEvent>,
    val page : Page
)
