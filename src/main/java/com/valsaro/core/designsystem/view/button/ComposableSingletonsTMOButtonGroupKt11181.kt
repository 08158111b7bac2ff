/*
 * Handler for the secondary button that hands "Second Button" and the held context to
 * showClickedToast when called.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ComposableSingletonsTMOButtonGroupKt11181(private val context: Context) : Function0<Unit> {
    override operator fun invoke() {
        showClickedToast(context, "Second Button")
    }
}
