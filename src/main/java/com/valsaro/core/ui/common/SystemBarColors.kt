/*
 * Composables that tint the Android status and navigation bars through the Accompanist system UI
 * controller, with SystemBarColors applying one color to both.
 */
package com.valsaro.core.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun SetStatusBarColor(
    statusBarColor: Color
) {
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the color is reapplied on each
    // recomposition, not only the first.
    SideEffect{
        systemUiController.setStatusBarColor(color = statusBarColor)
    }

}

@Composable
fun SetNavigationBarColor(
    navigationBarColor: Color
) {
    val systemUiController = rememberSystemUiController()
    SideEffect{
        systemUiController.setNavigationBarColor(color = navigationBarColor)
    }

}

@Composable
fun SystemBarColors(color: Color) {
    SetStatusBarColor(color)
    SetNavigationBarColor(color)
}
