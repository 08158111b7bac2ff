package com.valsaro.core.designsystem.view.button

import com.valsaro.core.designsystem.media.TMOIcon

/**
 * Optional decoration for a tertiary button
 */
public sealed class TMOTertiaryButtonDecoration {
    /**
     * Chevron arrow symbol
     */
    public object Chevron : TMOTertiaryButtonDecoration()

    /**
     * Icon decoration
     */
    public data class Icon(public val icon: TMOIcon) : TMOTertiaryButtonDecoration()
}
