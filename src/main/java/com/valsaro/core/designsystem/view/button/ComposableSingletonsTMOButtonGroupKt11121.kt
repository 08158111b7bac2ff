/*
 * Handler passed to a primary button; invoking it hands "First Button" and the stored context to
 * showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ComposableSingletonsTMOButtonGroupKt11121(private val context: Context) : Function0<Unit> {
    override operator fun invoke() {
        showClickedToast(context, "First Button")
    }
}
