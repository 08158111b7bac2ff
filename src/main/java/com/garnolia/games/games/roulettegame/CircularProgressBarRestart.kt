/*
 * Holds a modifier and renders CircularProgressBar with it whenever this composable lambda object
 * is invoked.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Lambda holder for CircularProgressBar composable
 */
class CircularProgressBarRestart(
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CircularProgressBar(modifier)
    }
}
