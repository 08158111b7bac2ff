/*
 * Holds a modifier, a game status and a size callback, and renders HeaderImages with those values
 * whenever invoked; the callback may be HeaderImagesSizeListener or HeaderImagesSizeNoOp.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import com.valsaro.core.model.common.enums.GameEnums

/**
 * Lambda holder for HeaderImages composable with restart capability
 */
class HeaderImagesRestart(
    private val modifier: Modifier,
    private val gameStatus: GameEnums,
    private val boxSize: (IntSize) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HeaderImages(modifier, gameStatus, boxSize)
    }
}
