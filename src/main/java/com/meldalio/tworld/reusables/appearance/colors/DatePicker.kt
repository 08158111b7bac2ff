/*
 * Defines four fixed date-picker colour palettes as singleton subclasses of one sealed class, each
 * supplying all nineteen colours through the shared constructor so that no palette can leave a
 * slot unset. The palettes form two pairs, Light with MetroLight and Dark with MetroDark, and
 * within each pair only the selected-day and today backgrounds differ. Every value is an ARGB
 * literal with a fully opaque alpha byte. Nothing changes after construction, so callers pick one
 * object and read its properties.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

/**
 * Because the class is sealed, it can gain variants only in its own module and package, so a when
 * over a DatePicker value can list all four objects without an else branch. Adding a constructor
 * parameter forces every object below to supply it.
 */
sealed class DatePicker(
    val background: Color,
    val headerContent: Color,
    val headerBackground: Color,
    val headerAccent: Color,
    val dayContent: Color,
    val dayDisabledContent: Color,
    val weekdayContent: Color,
    val selectedDayContent: Color,
    val selectedDayBackground: Color,
    val todayContent: Color,
    val todayBackground: Color,
    val navigationContent: Color,
    val yearContent: Color,
    val selectedYearContent: Color,
    val selectedYearBackground: Color,
    val dividerColor: Color,
    val rangeBackground: Color,
    val rangeContent: Color,
    val errorContent: Color,
) {
    /**
     * The selectedDay and today fields hold identical content and background values here, and the
     * same is true in every other palette.
     */
    object Light : DatePicker(
        background = Color(0xFFFFFFFF),
        headerContent = Color(0xFF262626),
        headerBackground = Color(0xFF262626),
        headerAccent = Color(0xFF6A6A6A),
        dayContent = Color(0xFF262626),
        dayDisabledContent = Color(0xFF262626),
        weekdayContent = Color(0xFF262626),
        selectedDayContent = Color(0xFFFFFFFF),
        selectedDayBackground = Color(0xFFE20074),
        todayContent = Color(0xFFFFFFFF),
        todayBackground = Color(0xFFE20074),
        navigationContent = Color(0xFF262626),
        yearContent = Color(0xFFCCCCCC),
        selectedYearContent = Color(0xFFCCCCCC),
        selectedYearBackground = Color(0xFF6A6A6A),
        dividerColor = Color(0xFF262626),
        rangeBackground = Color(0xFF9B9B9B),
        rangeContent = Color(0xFFFFFFFF),
        errorContent = Color(0xFFFFE5F2)
    )

    /**
     * Uses a near-black background with light grey text, while the selected-day, today, range and
     * error colours are exactly as in Light.
     */
    object Dark : DatePicker(
        background = Color(0xFF121212),
        headerContent = Color(0xFFF5F5F5),
        headerBackground = Color(0xFFF5F5F5),
        headerAccent = Color(0xFFCCCCCC),
        dayContent = Color(0xFFF5F5F5),
        dayDisabledContent = Color(0xFFF5F5F5),
        weekdayContent = Color(0xFFF5F5F5),
        selectedDayContent = Color(0xFFFFFFFF),
        selectedDayBackground = Color(0xFFE20074),
        todayContent = Color(0xFFFFFFFF),
        todayBackground = Color(0xFFE20074),
        navigationContent = Color(0xFFF5F5F5),
        yearContent = Color(0xFF414141),
        selectedYearContent = Color(0xFF414141),
        selectedYearBackground = Color(0xFFCCCCCC),
        dividerColor = Color(0xFFF5F5F5),
        rangeBackground = Color(0xFF9B9B9B),
        rangeContent = Color(0xFFFFFFFF),
        errorContent = Color(0xFFFFE5F2)
    )

    /**
     * Holds the same values as Light except selectedDayBackground and todayBackground, which use
     * 0xFF9646C3 instead of 0xFFE20074, so a shared colour changed in Light must also be changed
     * here to keep the pair aligned.
     */
    object MetroLight : DatePicker(
        background = Color(0xFFFFFFFF),
        headerContent = Color(0xFF262626),
        headerBackground = Color(0xFF262626),
        headerAccent = Color(0xFF6A6A6A),
        dayContent = Color(0xFF262626),
        dayDisabledContent = Color(0xFF262626),
        weekdayContent = Color(0xFF262626),
        selectedDayContent = Color(0xFFFFFFFF),
        selectedDayBackground = Color(0xFF9646C3),
        todayContent = Color(0xFFFFFFFF),
        todayBackground = Color(0xFF9646C3),
        navigationContent = Color(0xFF262626),
        yearContent = Color(0xFFCCCCCC),
        selectedYearContent = Color(0xFFCCCCCC),
        selectedYearBackground = Color(0xFF6A6A6A),
        dividerColor = Color(0xFF262626),
        rangeBackground = Color(0xFF9B9B9B),
        rangeContent = Color(0xFFFFFFFF),
        errorContent = Color(0xFFFFE5F2)
    )

    /**
     * Holds the same values as Dark except the same two backgrounds, which are swapped to
     * 0xFF9646C3 just as MetroLight does relative to Light.
     */
    object MetroDark : DatePicker(
        background = Color(0xFF121212),
        headerContent = Color(0xFFF5F5F5),
        headerBackground = Color(0xFFF5F5F5),
        headerAccent = Color(0xFFCCCCCC),
        dayContent = Color(0xFFF5F5F5),
        dayDisabledContent = Color(0xFFF5F5F5),
        weekdayContent = Color(0xFFF5F5F5),
        selectedDayContent = Color(0xFFFFFFFF),
        selectedDayBackground = Color(0xFF9646C3),
        todayContent = Color(0xFFFFFFFF),
        todayBackground = Color(0xFF9646C3),
        navigationContent = Color(0xFFF5F5F5),
        yearContent = Color(0xFF414141),
        selectedYearContent = Color(0xFF414141),
        selectedYearBackground = Color(0xFFCCCCCC),
        dividerColor = Color(0xFFF5F5F5),
        rangeBackground = Color(0xFF9B9B9B),
        rangeContent = Color(0xFFFFFFFF),
        errorContent = Color(0xFFFFE5F2)
    )
}
