/*
 * Emits OnSelectStartTimeClicked unless the edit-mode ONE_TIME check returns first. That check
 * builds a window from the stored start date and time to optionalEndTime minutes later, and
 * compares it with the current time in the kid's time zone from DateUtils.
 */
package com.meldalio.tworld.connect.kids_watch.school_mode.create_school

import com.meldalio.tworld.connect.utils.DateUtils
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class StartTimeAction(
    private val isEditMode: Boolean,
    private val uiState: ScheduleSchoolUIState,
    private val handleAction: (ScheduleSchoolEvents) -> Unit
) : () -> Unit {

    override fun invoke() {
        /**
         * In edit mode a REPEAT activity always opens the picker, a ONE_TIME activity is validated
         * first (check functions in DateUtils class to understand validations) and any other type
         * does nothing
         */
        if (isEditMode && uiState.selectedScheduleType != ScheduleSchoolType.REPEAT) {
            if (uiState.selectedScheduleType != ScheduleSchoolType.ONE_TIME) return

            val kidsTimeZone = uiState.selectedKidsTimeZone

            val actualDuration = uiState.optionalEndTime

            // Locale.US keeps digit parsing fixed, and the pattern has to fit both the
            // current-time string from DateUtils and the date-plus-time string built below.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

            var isStartTimeInFutureAndValidDuration = false
            if (kidsTimeZone != null &&
                uiState.selectedStartDate != null &&
                uiState.selectedStartTime != null
            ) {
                try {
                    val currentTimeInZone = DateUtils.getCurrentTimeInZone(kidsTimeZone)
                    val currentTimeDate = sdf.parse(currentTimeInZone)
                    // Stripping a T00:00:00 suffix leaves yyyy-MM-dd, so appending the HH:mm:ss
                    // start time matches the sdf pattern.
                    val selectedStartDate = uiState.selectedStartDate
                        .replace("T00:00:00", "", false)

                    val selectedStartTimeDate =
                        sdf.parse("$selectedStartDate ${uiState.selectedStartTime}")

                    // Example: optionalEndTime 90 adds 90 * 60 * 1000 = 5,400,000 ms, so a
                    // 10:00:00 start gives an 11:30:00 end.
                    if (selectedStartTimeDate != null) {
                        // selectedStartTime + actualDuration
                        val selectedEndTimeDate = Date(
                            selectedStartTimeDate.time
                                    + actualDuration * 60 * 1000
                        )

                        // If the current time failed to parse to a value, both checks fall back to
                        // false and the picker stays enabled.
                        val isSameDay = currentTimeDate?.let {
                            DateUtils.isSameDay(selectedStartTimeDate, it)
                        } ?: false

                        val isInRange = currentTimeDate?.let {
                            DateUtils.isDateInRange(selectedStartTimeDate, selectedEndTimeDate, it)
                        } ?: false

                        // current time is on the same day and between start and end of the activity
                        isStartTimeInFutureAndValidDuration = isSameDay && isInRange
                    }
                } catch (e: Exception) {
                    // Any exception, such as a ParseException from sdf, is only logged, and the
                    // flag keeps its false value, so the picker still opens.
                    Timber.e(e)
                }
            }

            // Returning here skips the event, so the picker does not open while the current time
            // lies inside the activity on its start day.
            if (isStartTimeInFutureAndValidDuration) return
        }

        handleAction(ScheduleSchoolEvents.OnSelectStartTimeClicked())
    }
}
