/*
 * A no-argument callback that shows the "Learn More" toast on the context it was built with.
 */
package com.valsaro.core.designsystem.view.link

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOLinkKt_MediumMonochromeLinkPreview_1_1(
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        context.showClickedToast("Learn More")
    }
}
