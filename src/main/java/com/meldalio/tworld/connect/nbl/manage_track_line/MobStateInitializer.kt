/*
 * Creates a nullable text state seeded from line.mob on first composition; null stays null, and
 * the unkeyed remember ignores later line values.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew

@Composable
fun mobState(line: NBLLinesNew): MutableState<String?> = remember {
    mutableStateOf(line.mob)
}
