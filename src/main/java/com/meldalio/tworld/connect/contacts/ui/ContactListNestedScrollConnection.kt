/*
 * Closes any swiped-open contact row as soon as the list is scrolled, by checking the shared swipe
 * state before each scroll is dispatched. The connection never takes any scroll distance for
 * itself, so the list keeps scrolling while the row animates back.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class ContactListNestedScrollConnection(
    val coroutineScope: CoroutineScope,
    val currentSwipeState: MutableState<SwipeableState<Int>?>
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Return Offset.Zero to indicate that we are not consuming the scroll event
        val state = currentSwipeState.value

        // Only a row resting at an anchor other than 0 is reset; a null state or a row already at
        // 0 is left alone.
        if (state != null && state.currentValue != 0) {
            // animateTo suspends, so it runs in the given scope. The state is read again there,
            // and it is cleared once the animation ends so later scrolls skip the reset.
            coroutineScope.launch {
                currentSwipeState.value?.animateTo(0)
                currentSwipeState.value = null
            }
        }

        return Offset.Zero
    }
}
