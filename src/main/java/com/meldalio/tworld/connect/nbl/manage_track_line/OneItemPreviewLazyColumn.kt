/*
 * Fills a LazyListScope with one OneLineItem row per list entry, each row keeping its editable
 * values in rememberSaveable states that its callbacks write back into.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable

import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew

import java.util.ArrayList

private class OneItemPreviewLazyColumn(
    private val arrayList: ArrayList<NBLLinesNew>,
    private val line: NBLLinesNew
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // With key set to null, rows are identified by position, so saved row states follow the
        // index, not the entry, if the list is reordered.
        lazyColumn.items(
            items = arrayList,
            key = null,
            contentType = { null }
        ) { line ->
            val nameState = rememberSaveable { mutableStateOf(line.name ?: "") }
            // Here line is the current list entry, which shadows the constructor property of the
            // same name.
            val enabledState = rememberSaveable { mutableStateOf(line.isEnabled) }
            // child flag and mobile number come from the previewed line, not the list item
            var childState = rememberSaveable { mutableStateOf(this@OneItemPreviewLazyColumn.line.isChild) }
            var mobState = rememberSaveable { mutableStateOf(this@OneItemPreviewLazyColumn.line.mob) }
            // onTrackingClick stores the negation of the value it is given, and a null mobile
            // state is passed on as an empty string.
            OneLineItem(
                line = line,
                name = nameState.value,
                isNameValid = { nameState.value = it },
                isNumberTrackingEnabled = enabledState.value,
                onTrackingClick = { enabledState.value = !(it) },
                isLineChild = childState.value,
                selectChild = { childState.value = it },
                mobValue = mobState.value ?: "",
                isMobileValid = { mobState.value = it }
            )
        }
    }
}
