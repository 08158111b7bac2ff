/*
 * Supplies four preview parameter values: the Magenta and Metro styles, each in light and dark, so
 * a preview can render one variant per style.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

open class PreviewStyle(val dark: Boolean): PreviewParameterProvider<PreviewStyle> {

    /**
     * Every instance returns the same shared companion array, whatever its own style.
     */
    override val values: Sequence<PreviewStyle>
        get() = styles.asSequence()

    class Magenta(dark: Boolean) : PreviewStyle(dark) {
        // The label joins style and mode, e.g. Magenta(true) gives magenta-dark.
        override fun toString(): String = "magenta-${if (dark) "dark" else "light"}"
    }

    class Metro(dark: Boolean) : PreviewStyle(dark) {
        override fun toString(): String = "metro-${if (dark) "dark" else "light"}"
    }

    companion object {
        val styles = arrayOf(
            Magenta(false),
            Magenta(true),
            Metro(false),
            Metro(true),
        )
    }
}
