package com.valsaro.feature.cobrowseinterface

import androidx.compose.runtime.Composable

/**
 * Grouping object that allows us to expose:
 * LocalQuararaActive.isQuararaActive()
 */
object LocalQuararaActive {

    /**
     * Returns quarara active state
     */
    @Composable
    fun isQuararaActive(): Boolean =
        LocalQuarara.current.isActive

}
