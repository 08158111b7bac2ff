package com.garnolia.games.games.roulettegame

import androidx.compose.ui.unit.IntSize

/**
 * Lambda holder - no-op box size callback
 */
object HeaderImagesSizeNoOp : (IntSize) -> Unit {
    /**
     * Ignores every reported size, so nothing is stored or forwarded.
     */
    override fun invoke(size: IntSize) {}
}
