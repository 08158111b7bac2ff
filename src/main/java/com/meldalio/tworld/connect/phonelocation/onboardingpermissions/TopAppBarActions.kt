/*
 * Draws a back-arrow icon button for a top app bar. As a RowScope extension, it can only be placed
 * inside a row. Tapping it sends a back press to the activity's back-press dispatcher.
 */
package com.meldalio.tworld.connect.phonelocation.onboardingpermissions

import android.content.Context

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType

@Composable
fun RowScope.TopAppBarActions(context: Context) {
    // The click casts context to ComponentActivity, so it throws ClassCastException if any other
    // Context is passed.
    TWIconButton(
        iconButtonType = TWIconButtonType.IconButton,
        iconId = R.drawable.ic_arrow_back,
        onClickAction = {
            (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        }
    )
}
