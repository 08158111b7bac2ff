/*
 * A shared do-nothing callback for slots that require a () -> Unit but need no action.
 */
package com.garnolia.games.games.roulettegame

internal object RouletteFooterNoOpLambda : () -> Unit {
    override fun invoke() {
        // No additional action.
    }
}
