/*
 * Supplies an empty sequence of Int preview parameter values.
 */
package com.meldalio.tworld.hsi.reusables.gateway

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

private class RouterRedImagePPP : PreviewParameterProvider<Int> {
    override val values: Sequence<Int> = emptySequence()
}
