/*
 * Turns a date string into year, month and day numbers for the date-selected callback.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import java.time.LocalDate

internal class CreateDatePickerDialogDateParser(
    private val onDateSelected: (Int, Int, Int) -> Unit
) : (String) -> Unit {
    override fun invoke(date: String) {
        // Expects ISO yyyy-MM-dd: "2023-04-15" yields (2023, 4, 15), month counted from 1.
        val date = LocalDate.parse(date)
        onDateSelected(date.year, date.monthValue, date.dayOfMonth)
    }
}
