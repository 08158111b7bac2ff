/*
 * Trailing icon for the search field: it shows a clear button only while the field has text and
 * has focus, and tapping the button empties the text through onValueChange.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

@Composable
internal fun SearchBarTrailingLambda(
    interactionSource: MutableInteractionSource,
    searchText: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
) {
    // Turns focus interactions from the shared source into state, so this composable recomposes
    // when the field gains or loses focus.
    val isFocused = interactionSource.collectIsFocusedAsState()
    // If either condition is false, nothing is drawn and the trailing slot stays empty; for
    // example, text "a" in an unfocused field shows no icon.
    if (searchText.text.isNotEmpty() && isFocused.value) {
        // remember keyed on onValueChange reuses the clear handler until the callback changes.
        Icon(
            imageVector = Icons.Filled.Clear,
            modifier = Modifier.clickable(onClick = remember(onValueChange) {
                SearchBarClearLambda(onValueChange)
            }),
            contentDescription = null,
        )
    }
}
