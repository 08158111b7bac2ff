/*
 * A no-argument callback that shows the "Max char" toast on its stored context when invoked.
 */
package com.valsaro.core.designsystem.view.link

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOLinkKt_MediumMonochromeLinkPreview_1_2(
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        context.showClickedToast("Max char")
    }
}
