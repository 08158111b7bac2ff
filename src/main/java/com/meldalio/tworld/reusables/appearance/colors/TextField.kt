/*
 * Defines text field colors for four themes as singleton objects of one sealed class. Each object
 * supplies 21 Color values for the container, indicator, label, input, placeholder, cursor,
 * supporting text, selection and icons. Several of these come in plain and Focused pairs, with
 * separate error and disabled variants for the indicator and cursor. The values are literals
 * repeated from the palette in Text rather than references to it, so editing Text leaves these
 * unchanged.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

/**
 * All 21 parameters are required with no defaults, so each subclass must list every one of them.
 */
sealed class TextField(
    val containerStart: Color,
    val containerEnd: Color,
    val background: Color,
    val backgroundFocused: Color,
    val indicator: Color,
    val indicatorFocused: Color,
    val indicatorError: Color,
    val indicatorDisabled: Color,
    val label: Color,
    val labelFocused: Color,
    val input: Color,
    val inputFocused: Color,
    val placeholder: Color,
    val placeholderFocused: Color,
    val cursor: Color,
    val errorCursor: Color,
    val supporting: Color,
    val supportingFocused: Color,
    val selection: Color,
    val trailingIcon: Color,
    val leadingIcon: Color
) {
    /**
     * containerStart, containerEnd, indicatorError and indicatorDisabled are 0x00000000, which is
     * fully transparent because the top byte is alpha; this holds in all four objects. selection
     * is 0xCC262626, the same color as input at alpha 0xCC (204 of 255, about 80% opacity).
     * indicatorFocused and placeholderFocused repeat Text.Light.accent, 0xFFD20D00.
     */
    object Light : TextField(
        containerStart = Color(0x00000000),
        containerEnd = Color(0x00000000),
        background = Color(0xFF262626),
        backgroundFocused = Color(0xFF262626),
        indicator = Color(0xFFCCCCCC),
        indicatorFocused = Color(0xFFD20D00),
        indicatorError = Color(0x00000000),
        indicatorDisabled = Color(0x00000000),
        label = Color(0xFFE20074),
        labelFocused = Color(0xFFE20074),
        input = Color(0xFF262626),
        inputFocused = Color(0xFF262626),
        placeholder = Color(0xFFCCCCCC),
        placeholderFocused = Color(0xFFD20D00),
        cursor = Color(0xFF262626),
        errorCursor = Color(0xFF262626),
        supporting = Color(0xFFCCCCCC),
        supportingFocused = Color(0xFF262626),
        selection = Color(0xCC262626),
        trailingIcon = Color(0xFFCCCCCC),
        leadingIcon = Color(0xFF262626)
    )

    /**
     * Dark uses 0xFFF5F5F5 wherever Light uses 0xFF262626, 0xFF414141 where Light uses 0xFFCCCCCC,
     * and 0xFFEE3D22 where Light uses 0xFFD20D00. The label colors are unchanged.
     */
    object Dark : TextField(
        containerStart = Color(0x00000000),
        containerEnd = Color(0x00000000),
        background = Color(0xFFF5F5F5),
        backgroundFocused = Color(0xFFF5F5F5),
        indicator = Color(0xFF414141),
        indicatorFocused = Color(0xFFEE3D22),
        indicatorError = Color(0x00000000),
        indicatorDisabled = Color(0x00000000),
        label = Color(0xFFE20074),
        labelFocused = Color(0xFFE20074),
        input = Color(0xFFF5F5F5),
        inputFocused = Color(0xFFF5F5F5),
        placeholder = Color(0xFF414141),
        placeholderFocused = Color(0xFFEE3D22),
        cursor = Color(0xFFF5F5F5),
        errorCursor = Color(0xFFF5F5F5),
        supporting = Color(0xFF414141),
        supportingFocused = Color(0xFFF5F5F5),
        selection = Color(0xCCF5F5F5),
        trailingIcon = Color(0xFF414141),
        leadingIcon = Color(0xFFF5F5F5)
    )

    /**
     * Identical to Light except label and labelFocused, which use 0xFF9646C3.
     */
    object MetroLight : TextField(
        containerStart = Color(0x00000000),
        containerEnd = Color(0x00000000),
        background = Color(0xFF262626),
        backgroundFocused = Color(0xFF262626),
        indicator = Color(0xFFCCCCCC),
        indicatorFocused = Color(0xFFD20D00),
        indicatorError = Color(0x00000000),
        indicatorDisabled = Color(0x00000000),
        label = Color(0xFF9646C3),
        labelFocused = Color(0xFF9646C3),
        input = Color(0xFF262626),
        inputFocused = Color(0xFF262626),
        placeholder = Color(0xFFCCCCCC),
        placeholderFocused = Color(0xFFD20D00),
        cursor = Color(0xFF262626),
        errorCursor = Color(0xFF262626),
        supporting = Color(0xFFCCCCCC),
        supportingFocused = Color(0xFF262626),
        selection = Color(0xCC262626),
        trailingIcon = Color(0xFFCCCCCC),
        leadingIcon = Color(0xFF262626)
    )

    /**
     * Identical to Dark except label and labelFocused, which use 0xFF9646C3.
     */
    object MetroDark : TextField(
        containerStart = Color(0x00000000),
        containerEnd = Color(0x00000000),
        background = Color(0xFFF5F5F5),
        backgroundFocused = Color(0xFFF5F5F5),
        indicator = Color(0xFF414141),
        indicatorFocused = Color(0xFFEE3D22),
        indicatorError = Color(0x00000000),
        indicatorDisabled = Color(0x00000000),
        label = Color(0xFF9646C3),
        labelFocused = Color(0xFF9646C3),
        input = Color(0xFFF5F5F5),
        inputFocused = Color(0xFFF5F5F5),
        placeholder = Color(0xFF414141),
        placeholderFocused = Color(0xFFEE3D22),
        cursor = Color(0xFFF5F5F5),
        errorCursor = Color(0xFFF5F5F5),
        supporting = Color(0xFF414141),
        supportingFocused = Color(0xFFF5F5F5),
        selection = Color(0xCCF5F5F5),
        trailingIcon = Color(0xFF414141),
        leadingIcon = Color(0xFFF5F5F5)
    )


}
