package com.valsaro.commerce.presentation.screens.accessories

/**
 * Shared handler for clicks that must do nothing.
 */
internal object AccessoriesDetailsScreenNoOp : Function0<Unit> {
    override fun invoke() {
        /* no action will be done */
    }
}
