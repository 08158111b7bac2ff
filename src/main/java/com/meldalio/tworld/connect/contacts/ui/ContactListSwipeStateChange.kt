/*
 * Keeps currentSwipeState pointing at the single row left swiped open.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ContactListSwipeStateChange(
    private val coroutineScope: CoroutineScope,
    private val currentSwipeState: MutableState<SwipeableState<Int>?>
) : (SwipeableState<Int>) -> Unit {
    override fun invoke(state: SwipeableState<Int>) {
        when {
            // A tracked row that settles back at 0 has closed, so tracking is cleared.
            state.currentValue == 0 && currentSwipeState.value == state -> {
                currentSwipeState.value = null
                return
            }
        }

        when {
            // With no row tracked, the new state is stored at once. Otherwise, for example with
            // row A open and row B swiped, a coroutine closes A and then tracks B.
            currentSwipeState.value == null -> currentSwipeState.value = state
            else -> {
                coroutineScope.launch {
                    ContactListSwipeResetCoroutine(state, currentSwipeState).invoke()
                }
            }
        }
    }
}
