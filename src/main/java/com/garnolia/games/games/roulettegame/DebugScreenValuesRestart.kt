/*
 * Exposes DebugScreenValues as a composable lambda object that takes no arguments; invoking it
 * just renders that composable.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.Composable

/**
 * Lambda holder for DebugScreenValues composable
 */
class DebugScreenValuesRestart : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DebugScreenValues()
    }
}
