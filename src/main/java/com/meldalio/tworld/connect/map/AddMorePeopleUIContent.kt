/*
 * Captures appearance values, colours and an event callback, then draws the add-more-people
 * section with them whenever the object is invoked from composition.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

private data class AddMorePeopleUIContent(
    private val values: TWValues,
    private val colours: TWColours,
    private val handleAction: (ConnectMapEvents) -> Unit
) {
    @Composable
    operator fun invoke() {
        AddMorePeopleUI(values, colours, handleAction)
    }
}
