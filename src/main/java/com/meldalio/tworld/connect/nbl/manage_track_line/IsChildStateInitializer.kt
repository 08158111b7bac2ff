/*
 * Creates a nullable child-flag state seeded from line.isChild, so a null stays null; the unkeyed
 * remember means later lines do not reset it.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew

@Composable
fun isChildState(line: NBLLinesNew): MutableState<Boolean?> = remember {
    mutableStateOf(line.isChild)
}
