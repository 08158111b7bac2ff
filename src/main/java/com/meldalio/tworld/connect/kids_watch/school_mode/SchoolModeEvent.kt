/*
 * Gathers the actions a school mode screen sends to its handler in one sealed set, so a when over
 * it can cover every case. The objects carry no data; each other subclass carries the schedule,
 * ids, activity or flag its action needs.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode

import android.app.Activity

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.scheduledschoolmode.SilentScheduleResponse

sealed class SchoolModeEvent {
    object OnContinueClick : SchoolModeEvent()
    object CreateNewSchoolMode : SchoolModeEvent()
    data class OnSchoolItemSelected(
        val schoolItem: SilentScheduleResponse,
        val selectedKidsTimeZone: String?
    ) : SchoolModeEvent()

    /**
     * The activity travels with the request so the handler can use it while loading schedules for
     * thingId.
     */
    data class GetScheduleList(val activity: Activity, val thingId: String) : SchoolModeEvent()
    data class UpdateSilentSchedule(
        val index: Int,
        val isActive: Boolean,
        val scheduleItem: SilentScheduleResponse
    ) : SchoolModeEvent()

    /**
     * Category, label and screen name default to School Mode, so senders usually supply only the
     * action strings and attributes.
     */
    data class OnAnalyticsEvent(
        val eventCategory: String = "School Mode",
        val eventAction: String,
        val action: String,
        val label: String = "School Mode",
        val screenName: String = "School Mode",
        val additionalAttributes: Map<String, Any?>
    ) : SchoolModeEvent()

    object OnDismissSchoolModeDialog : SchoolModeEvent()
    /**
     * This is a plain class, so two instances with the same flag are not equal.
     */
    class DoNotSHowSchoolModeDialog(val doNotShow: Boolean) : SchoolModeEvent()
}
