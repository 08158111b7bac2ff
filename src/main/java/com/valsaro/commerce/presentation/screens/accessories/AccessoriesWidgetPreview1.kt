/*
 * A no-op callback that takes a Boolean and ignores it.
 */
package com.valsaro.commerce.presentation.screens.accessories

object AccessoriesWidgetPreview1 : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {}
}
