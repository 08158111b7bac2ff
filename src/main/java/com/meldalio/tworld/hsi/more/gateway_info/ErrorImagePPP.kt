/*
 * Supplies a fixed sequence of three integer values to Compose previews, which render once for
 * each value.
 */
package com.meldalio.tworld.hsi.more.gateway_info

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class ErrorImagePPP :
    PreviewParameterProvider<Int> {
    override val values: Sequence<Int>
        get() {
            return sequenceOf(
                2131234974,
                2131234975,
                2131234976
            )
        }
}
