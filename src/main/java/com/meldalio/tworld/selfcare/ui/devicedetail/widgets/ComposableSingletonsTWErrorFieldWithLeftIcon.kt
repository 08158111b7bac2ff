/*
 * Holds a composable lambda that draws TWErrorFieldWithLeftIcon with a fixed message on the
 * theme's surface colour. The field is given fillMaxWidth, so it takes the full width that the Box
 * allows.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

val errorFieldWithLeftIconLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier.background(LocalTWTheme.current.currentColours.background.surface, RectangleShape)
    ) {
        TWErrorFieldWithLeftIcon(
            Modifier.fillMaxWidth(),
            "Info unavailable; try again later."
        )
    }
}
