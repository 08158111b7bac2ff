/*
 * Offset callback that stores each value it gets into the shared state, like the setter lambda
 * GalleryResetAction passes to keyboardOffsetAnimation.
 */
package com.valsaro.core.designsystem.view.imagegallery

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class OffsetResetSetter(private val offset: MutableState<Offset>) :
    (Offset) -> Unit {
    override fun invoke(value: Offset) {
        offset.value = value
    }
}
