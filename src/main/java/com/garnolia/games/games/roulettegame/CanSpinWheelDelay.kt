package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Lambda holder that allows spinning the wheel after a delay
 */
class CanSpinWheelDelay(private val canSpinWheel: MutableState<Boolean>) {
    suspend operator fun invoke() {
        // If the coroutine is cancelled during the wait, the flag stays unchanged.
        delay(1000L)
        canSpinWheel.value = true
    }
}
