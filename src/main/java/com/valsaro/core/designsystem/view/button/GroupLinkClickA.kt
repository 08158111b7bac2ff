package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

/**
 * Click handler for the "Link" entry of the button group preview.
 *
 * @param context context passed to [showClickedToast]
 */
internal class GroupLinkClickA(private val context: Context) : () -> Unit {
    /**
     * Shows "Link", the same text GroupLinkA gives its link, so the toast names the tapped entry.
     */
    override fun invoke() {
        context.showClickedToast("Link")
    }
}
