/*
 * Holds shared composable lambdas: one builds a dropdown menu item labelled from any value, the
 * other draws a drop-down arrow tinted by the current theme.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

/**
 * toString() turns any value into the label, so a null value shows as the text null.
 */
@Suppress("ktlint")
public val `arrowDropDownIconLambda`: @Composable (Any?, Boolean, Boolean, () -> Unit) -> Unit =
    { deviceCategoryEn: Any?, first: Boolean, second: Boolean, onClick: () -> Unit ->
      CustomisedDropdownMenuItem(deviceCategoryEn.toString(), first, second, onClick)
    }

@Suppress("ktlint")
internal val `detailsScreenLambda`: @Composable () -> Unit =
    {
      Icon(
        imageVector = Icons.Filled.ArrowDropDown,
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours().iconColours.tint
      )
    }
