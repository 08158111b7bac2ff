/*
 * Turns a chosen filter range into a label resource, an optional year and start and end date
 * strings that bound a time window. Each derived value is computed once, from the constructor
 * argument, when the object is built. Data-class equality compares only the range, while the dates
 * depend on when the object was built. Rolling ranges end today. Year ranges run from January 1 to
 * December 31 of the computed year.
 */
package com.meldalio.tworld.selfcareinterface.model.local

import androidx.annotation.StringRes
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils
import java.util.Calendar

data class TimePeriod(
        val timePeriodRange: FilterTimePeriodType = FilterTimePeriodType.LAST_90_DAYS
) {
    @StringRes
    val timePeriodText: Int = getTimePeriodText(timePeriodRange)
    /**
     * Must stay declared before startDate and endDate. Properties initialize in order, and the
     * year branches below read this field, which would still be null if it were declared after
     * them.
     */
    val timePeriodYear: Int? = getTimePeriodYear(timePeriodRange)
    val startDate: String = getStartDate(timePeriodRange)
    val endDate: String = getEndDate(timePeriodRange)

    /**
     * LAST_30_DAYS, LAST_90_DAYS and CURRENT_YEAR end today. Older years end on their last day;
     * for example, TWO_YEARS_AGO with current year Y gives "(Y-2)-12-31".
     */
    private fun getEndDate(timePeriodRange: FilterTimePeriodType): String {
        return when (timePeriodRange) {
            FilterTimePeriodType.LAST_30_DAYS,
            FilterTimePeriodType.LAST_90_DAYS,
            FilterTimePeriodType.CURRENT_YEAR -> DateTimeUtils.getCurrentDate("yyyy-MM-dd")

            else -> "${timePeriodYear}-12-31"
        }
    }

    private fun getStartDate(timePeriodRange: FilterTimePeriodType): String {
        return when (timePeriodRange) {
            FilterTimePeriodType.LAST_30_DAYS -> DateTimeUtils.getDateDaysAgo(30)
            FilterTimePeriodType.LAST_90_DAYS -> DateTimeUtils.getDateDaysAgo(90)
            else -> "${timePeriodYear}-01-01"
        }
    }

    @StringRes
    private fun getTimePeriodText(timePeriodRange: FilterTimePeriodType): Int {
        return when (timePeriodRange) {
            FilterTimePeriodType.LAST_30_DAYS -> R.string.last30Days
            FilterTimePeriodType.LAST_90_DAYS -> R.string.last90Days
            FilterTimePeriodType.CURRENT_YEAR -> R.string.currentYear
            FilterTimePeriodType.PREVIOUS_YEAR -> R.string.previousYear
            FilterTimePeriodType.TWO_YEARS_AGO -> R.string.twoYearsAgo
            FilterTimePeriodType.THREE_YEARS_AGO -> R.string.threeYearsAgo
            FilterTimePeriodType.FOUR_YEARS_AGO -> R.string.fourYearsAgo
            FilterTimePeriodType.FIVE_YEARS_AGO -> R.string.fiveYearsAgo
        }
    }

    /**
     * Formats the current calendar year with "yyyy", then subtracts 0 to 5 years. Rolling-day
     * ranges get null.
     */
    private fun getTimePeriodYear(timePeriodRange: FilterTimePeriodType): Int?{
        val yearString = try {
            DateTimeUtils.createDateFormat("yyyy").format(Calendar.getInstance().time)
        } catch (e: Exception) {
            ""
        }
        val currentYear = yearString.toInt()
        return when (timePeriodRange) {
            FilterTimePeriodType.CURRENT_YEAR -> currentYear
            FilterTimePeriodType.PREVIOUS_YEAR -> currentYear - 1
            FilterTimePeriodType.TWO_YEARS_AGO -> currentYear - 2
            FilterTimePeriodType.THREE_YEARS_AGO -> currentYear - 3
            FilterTimePeriodType.FOUR_YEARS_AGO -> currentYear - 4
            FilterTimePeriodType.FIVE_YEARS_AGO -> currentYear - 5
            else -> null
        }
    }
}
