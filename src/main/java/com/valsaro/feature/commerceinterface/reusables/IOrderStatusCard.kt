/*
 * Declares a card contract; render is Composable and takes the caller's visibility flag.
 */
package com.valsaro.feature.commerceinterface.reusables

import androidx.compose.runtime.Composable

interface IOrderStatusCard {
    @Composable
    fun render(isVisible: Boolean)
}
