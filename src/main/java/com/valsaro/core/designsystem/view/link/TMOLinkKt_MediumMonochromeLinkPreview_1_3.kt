/*
 * A no-argument callback that shows the "This should not show" toast, matching the disabled link's
 * click handler.
 */
package com.valsaro.core.designsystem.view.link

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOLinkKt_MediumMonochromeLinkPreview_1_3(
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        context.showClickedToast("This should not show")
    }
}
