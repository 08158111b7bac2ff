/*
 * Invoking it builds a fresh Compose MutableState holding the wrapped line's mob value, null
 * included, so each call yields an independent state.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew

private class OneItemChildPreviewMobState(private val line: NBLLinesNew) : Function0<MutableState<String?>> {
    override fun invoke(): MutableState<String?> {
        return mutableStateOf(line.mob)
    }
}
