package com.meldalio.tworld.connect.nbl.manage_track_line

import java.time.LocalDate

object AppDateFormatterUtil {
    // The picked date in the date picker's own form, yyyy-MM-dd; month runs from 1 to 12.
    fun getDate(year: Int, month: Int, day: Int): String = LocalDate.of(year, month, day).toString()
}
