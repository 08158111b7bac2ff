/*
 * Returns a click handler that clears the field by sending onValueChange a new empty
 * TextFieldValue, which also puts the cursor back at the start.
 */
package com.meldalio.tworld.connect.virtual_boundary.add_virtual_boundary_radius

import androidx.compose.ui.text.input.TextFieldValue

internal fun SearchBarClearLambda(onValueChange: (TextFieldValue) -> Unit): () -> Unit {
    return { onValueChange(TextFieldValue("")) }
}
