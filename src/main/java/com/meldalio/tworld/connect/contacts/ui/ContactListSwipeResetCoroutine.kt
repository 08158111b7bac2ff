/*
 * Suspends while the row currently tracked in currentSwipeState animates back to anchor 0, the
 * closed position. Only after that does it record swipeState as the tracked row.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MutableState

internal class ContactListSwipeResetCoroutine(
    private val swipeState: SwipeableState<Int>,
    private val currentSwipeState: MutableState<SwipeableState<Int>?>
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Close the previously swiped item before remembering the new one
        val swipeableState = currentSwipeState.value
        swipeableState?.animateTo(0)
        currentSwipeState.value = swipeState
    }
}
