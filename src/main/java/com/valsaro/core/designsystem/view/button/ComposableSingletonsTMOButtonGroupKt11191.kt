/*
 * Handler for the link; invoking it passes the held context and "Link" to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ComposableSingletonsTMOButtonGroupKt11191(private val context: Context) : Function0<Unit> {
    override operator fun invoke() {
        showClickedToast(context, "Link")
    }
}
