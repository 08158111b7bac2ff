/*
 * Builds a bold, 16sp TextStyle in the default font family, colored with the current MaterialTheme
 * onSurface, so it must be called during composition and follows the active theme.
 */
package com.meldalio.tworld.campaign.compose.utils

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun createTextStyle(): TextStyle {
    val textColor = MaterialTheme.colorScheme.onSurface
    return TextStyle(
        color = textColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamily.Default
    )
}
