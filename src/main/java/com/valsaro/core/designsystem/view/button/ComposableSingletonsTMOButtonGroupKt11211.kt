/*
 * Handler for the primary button; invoking it forwards "First Button" and the held context to
 * showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ComposableSingletonsTMOButtonGroupKt11211(private val context: Context) : Function0<Unit> {
    override operator fun invoke() {
        showClickedToast(context, "First Button")
    }
}
