/*
 * Defines every event a school-scheduling flow can receive as one sealed hierarchy, so a `when`
 * over it can be exhaustive without an else branch. Data classes carry payloads such as a title,
 * time or date strings, a duration in hours and minutes, or analytics fields. Objects stand for
 * actions that carry no payload, such as dismissing pickers, confirming cancel or delete, and
 * exiting.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

sealed class ScheduleSchoolEvents {
    data class OnSchoolTitleNameChanged(val title: String) : ScheduleSchoolEvents()
    /**
     * The empty-string default lets a click be sent before any time has been chosen, so handlers
     * must accept "" here and in the two events below.
     */
    data class OnSelectStartTimeClicked(val selectedTime: String = "") : ScheduleSchoolEvents()
    data class OnSelectEndTimeClicked(val selectedTime: String = "") : ScheduleSchoolEvents()
    data class OnSelectDateClicked(val selectedDate: String = "") : ScheduleSchoolEvents()
    data class OnScheduleTypeChanged(val scheduleType: ScheduleSchoolType) : ScheduleSchoolEvents()
    object OnDismissDurationPickerDialog : ScheduleSchoolEvents()
    data class OnDurationSelected(val hour: Int, val minute: Int) : ScheduleSchoolEvents()
    /**
     * Carries the same hour and minute shape as OnDurationSelected.
     */
    data class OnDurationCleared(val hour: Int, val minute: Int) : ScheduleSchoolEvents()

    // Carries no state; every instance equals every other and reports a selected time of 0.
    class OnEndTimeSelected : ScheduleSchoolEvents() {
        /**
         * Equality depends only on the type, so separately created instances compare equal even
         * though each is a new object.
         */
        override fun equals(other: Any?): Boolean = this === other || other is OnEndTimeSelected

        /**
         * A constant hash keeps hashCode consistent with the type-only equals.
         */
        override fun hashCode(): Int = 0.hashCode()

        override fun toString(): String = "OnEndTimeSelected(selectedTime=0)"
    }

    object CreateNewSchool : ScheduleSchoolEvents()
    object UpdateSchool : ScheduleSchoolEvents()
    object DismissTimePicker : ScheduleSchoolEvents()
    object DismissDatePicker : ScheduleSchoolEvents()
    object OnCancelClicked : ScheduleSchoolEvents()
    object OnCancelConfirmationDialogDismissed : ScheduleSchoolEvents()
    object OnDeleteSchoolClicked : ScheduleSchoolEvents()
    object OnDeleteSchoolConfirmed : ScheduleSchoolEvents()
    object ExitFlow : ScheduleSchoolEvents()
    data class OnStartTimeSelected(val selectedTime: String) : ScheduleSchoolEvents()
    data class OnDaySelected(val selectedDay: String) : ScheduleSchoolEvents()
    data class OnDateSelected(val selectedDate: String) : ScheduleSchoolEvents()
    data class OnAnalyticsEvent(
        val eventCategory: String,
        val eventAction: String,
        val action: String,
        val label: String,
        val screenName: String,
        val additionalAttributes: Map<String, String>?,
    ) : ScheduleSchoolEvents() {
        /**
         * Fills in a fixed category, action, screen name and null attributes, so
         * OnAnalyticsEvent("Save", "Done") yields category "Schedule School Mode" and action
         * "Button Click".
         */
        constructor(eventAction: String, label: String) : this(
            eventCategory = "Schedule School Mode",
            eventAction = eventAction,
            action = "Button Click",
            label = label,
            screenName = "School Select Timer",
            additionalAttributes = null,
        )
    }
}
