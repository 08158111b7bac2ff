/*
 * Invoking it builds a fresh MutableState from the wrapped line's name; a null name becomes an
 * empty string, so the state stays non-null.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew

private class OneItemChildPreviewNameState(private val line: NBLLinesNew) : Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf(line.name ?: "")
    }
}
