/*
 * Preview that lists two sample lines through OneLineItem with no-op callbacks and an empty name;
 * because enabled compares each line with the first, the first row shows switched on.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.feature.connectinterface.models.nbl.NBLLinesNew

@Preview
@Composable
private fun OneItemPreview() {
    // Both samples pass false as the first and fourth arguments; they differ in number, name and
    // the last argument, which is empty in one and null in the other.
    val sampleData = arrayListOf<NBLLinesNew>().apply {
        add(
            NBLLinesNew(
                false,
                "206-555-0001",
                "John Smith",
                false,
                "",
            ),
        )
        add(
            NBLLinesNew(
                false,
                "206-555-0002",
                "Johny Smith",
                false,
                null,
            ),
        )
    }
    val firstLine = sampleData[0]
    LazyColumn {
        items(sampleData) { line ->
            OneLineItem(
                line = line,
                onEnabledStateChange = {},
                isChild = line.isChild,
                enabled = line == firstLine,
                isChildStateChange = {},
                mobStateChange = {},
                name = "",
                onNameChange = {},
            )
        }
    }
}
