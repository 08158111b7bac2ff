/*
 * Gives time picker colors for four themes as singleton objects of a sealed class. Each object
 * passes 14 Color values covering the background, header, clock face, numbers, hand, center,
 * period selector and dial. All values are constants. Each Metro object differs from its base
 * theme only in clockNumber, periodBackground and dialText.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class TimePicker(
    val background: Color,
    val headerBackground: Color,
    val headerText: Color,
    val clockFace: Color,
    val clockNumber: Color,
    val clockNumberSelected: Color,
    val clockHand: Color,
    val clockCenter: Color,
    val periodBackground: Color,
    val periodText: Color,
    val periodSelected: Color,
    val dayPeriodText: Color,
    val dialText: Color,
    val dialSelected: Color
) {


    /**
     * clockCenter is 0x00FFFFFF; its alpha byte is zero, so it draws fully transparent, and its
     * RGB part matches background. clockFace, 0xFFFFFFFF, and clockHand, 0xFFFFE5F2, are the same
     * in all four objects.
     */
    object Light : TimePicker(
        background = Color(0xFFFFFFFF),
        headerBackground = Color(0xFFF5F5F5),
        headerText = Color(0xFF262626),
        clockFace = Color(0xFFFFFFFF),
        clockNumber = Color(0xFFE20074),
        clockNumberSelected = Color(0xFFE6E6E6),
        clockHand = Color(0xFFFFE5F2),
        clockCenter = Color(0x00FFFFFF),
        periodBackground = Color(0xFFE20074),
        periodText = Color(0xFF6A6A6A),
        periodSelected = Color(0xFFFFE5F2),
        dayPeriodText = Color(0xFFF5F5F5),
        dialText = Color(0xFFE20074),
        dialSelected = Color(0xFF262626)
    )

    /**
     * Compared with Light, Dark changes seven values: background, headerBackground, headerText,
     * clockNumberSelected, clockCenter, dayPeriodText and dialSelected.
     */
    object Dark : TimePicker(
        background = Color(0xFF121212),
        headerBackground = Color(0xFF262626),
        headerText = Color(0xFF6A6A6A),
        clockFace = Color(0xFFFFFFFF),
        clockNumber = Color(0xFFE20074),
        clockNumberSelected = Color(0xFF262626),
        clockHand = Color(0xFFFFE5F2),
        clockCenter = Color(0x00121212),
        periodBackground = Color(0xFFE20074),
        periodText = Color(0xFF6A6A6A),
        periodSelected = Color(0xFFFFE5F2),
        dayPeriodText = Color(0xFF262626),
        dialText = Color(0xFFE20074),
        dialSelected = Color(0xFF6A6A6A)
    )

    /**
     * Light with clockNumber, periodBackground and dialText set to 0xFF9646C3 instead of
     * 0xFFE20074.
     */
    object MetroLight : TimePicker(
        background = Color(0xFFFFFFFF),
        headerBackground = Color(0xFFF5F5F5),
        headerText = Color(0xFF262626),
        clockFace = Color(0xFFFFFFFF),
        clockNumber = Color(0xFF9646C3),
        clockNumberSelected = Color(0xFFE6E6E6),
        clockHand = Color(0xFFFFE5F2),
        clockCenter = Color(0x00FFFFFF),
        periodBackground = Color(0xFF9646C3),
        periodText = Color(0xFF6A6A6A),
        periodSelected = Color(0xFFFFE5F2),
        dayPeriodText = Color(0xFFF5F5F5),
        dialText = Color(0xFF9646C3),
        dialSelected = Color(0xFF262626)
    )

    /**
     * Dark with the same three fields set to 0xFF9646C3.
     */
    object MetroDark : TimePicker(
        background = Color(0xFF121212),
        headerBackground = Color(0xFF262626),
        headerText = Color(0xFF6A6A6A),
        clockFace = Color(0xFFFFFFFF),
        clockNumber = Color(0xFF9646C3),
        clockNumberSelected = Color(0xFF262626),
        clockHand = Color(0xFFFFE5F2),
        clockCenter = Color(0x00121212),
        periodBackground = Color(0xFF9646C3),
        periodText = Color(0xFF6A6A6A),
        periodSelected = Color(0xFFFFE5F2),
        dayPeriodText = Color(0xFF262626),
        dialText = Color(0xFF9646C3),
        dialSelected = Color(0xFF6A6A6A)
    )



}
