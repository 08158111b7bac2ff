package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

/**
 * Click handler for the "Link" entry of the button group preview.
 *
 * @param context context passed to [showClickedToast]
 */
internal class GroupLinkClickD(private val context: Context) : () -> Unit {
    /**
     * Shows "Link" on every call; the handler holds only the context, so repeated clicks behave
     * alike.
     */
    override fun invoke() {
        context.showClickedToast("Link")    }
}
