/*
 * Builds a callback that sets the shared isContextMenu state to false on each call.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.runtime.MutableState

internal fun HideContextMenuAction(isContextMenu: MutableState<Boolean>): () -> Unit {
    return {
        isContextMenu.value = false
    }
}
