/*
 * Lets the drive bottom sheet content be composed as an object holding its context and map UI
 * state.
 */
package com.meldalio.tworld.connect.map

import android.content.Context

import androidx.compose.runtime.Composable

class DriveBottomSheetWrapper(
    private val context: Context,
    private val uiState: ConnectMapUIState)
{
    @Composable
    operator fun invoke(){
        driveBottomSheetContent(context,uiState)
    }
}
