/*
 * When invoked, passes the held context and the label "First Button" to showClickedToast, keeping
 * no other state.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ComposableSingletonsTMOButtonGroupKt11221(private val context: Context) : Function0<Unit> {
    override operator fun invoke() {
        showClickedToast(context, "First Button")
    }
}
