/*
 * Lists the time periods a filter offers, each carrying a display label, running from recent days
 * back to five years ago.
 */
package com.meldalio.tworld.selfcareinterface.model.local

enum class FilterTimePeriodType(val value: String) {
    LAST_30_DAYS("Last 30 days"),
    LAST_90_DAYS("Last 90 days"),
    CURRENT_YEAR("Current year"),
    PREVIOUS_YEAR("Previous year"),
    TWO_YEARS_AGO("Two years ago"),
    THREE_YEARS_AGO("Three years ago"),
    FOUR_YEARS_AGO("Four years ago"),
    FIVE_YEARS_AGO("Five years ago"),
}
