/*
 * Invoking this handler passes the kept context and the label "First Button" to showClickedToast,
 * and does nothing else.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ComposableSingletonsTMOButtonGroupKt11171(private val context: Context) : Function0<Unit> {
    override operator fun invoke() {
        showClickedToast(context, "First Button")
    }
}
