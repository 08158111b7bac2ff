/*
 * Builds a callback that sets the shared isContextMenu state to true; HideContextMenuAction resets
 * it.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.runtime.MutableState

internal fun ShowContextMenuAction(isContextMenu: MutableState<Boolean>): () -> Unit {
    return {
        isContextMenu.value = true
    }
}
