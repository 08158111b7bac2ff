/*
 * Handler given to the secondary button; calling it passes the stored context and "Second Button"
 * to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ComposableSingletonsTMOButtonGroupKt11131(private val context: Context) : Function0<Unit> {
    override operator fun invoke() {
        showClickedToast(context, "Second Button")
    }
}
