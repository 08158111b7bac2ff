/*
 * Holds one composable lambda that draws the close-outlined design-system icon with a fixed
 * content description string.
 */
package com.valsaro.feature.commerce.ui.orderstatus

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

val orderStatusCardContentLambda = 
    @Composable
    { Icon(painter = iconPainter(TMOIcon.CLOSE_OUTLINED), contentDescription = "Iphone 15 ! IMEI: 4545446466")}
