/*
 * Declares a composable home widget that reports data-load completion through a callback.
 */
package com.valsaro.prospectexperience.shared.ui

import androidx.compose.runtime.Composable

interface NetworkPassWidgetInterface {
    @Composable
    fun NetworkPassHomeWidget(reloadStateBasedData: Boolean, onDataLoadUpdateListener: (loaded: Boolean) -> Unit)
}
