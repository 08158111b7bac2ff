/*
 * Declares a card contract whose render must be called from Composable code.
 */
package com.valsaro.feature.commerceinterface.reusables

import androidx.compose.runtime.Composable

interface IAddALineCard {
    @Composable
    fun render()
}
