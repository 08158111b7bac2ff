package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew

// A line without a name starts with an empty text.
@Composable
fun nameState(line: NBLLinesNew): MutableState<String> = remember {
    // remember has no keys, so a new line object won't reset the edited text.
    mutableStateOf(line.name ?: "")
}
