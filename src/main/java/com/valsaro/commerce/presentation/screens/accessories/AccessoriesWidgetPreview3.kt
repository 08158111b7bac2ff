/*
 * A no-op callback with no arguments, for places that require a Function0.
 */
package com.valsaro.commerce.presentation.screens.accessories

object AccessoriesWidgetPreview3 : Function0<Unit> {
    override fun invoke() {}
}
