/*
 * Handler for the tertiary button; when run, it sends "Third Button" and the stored context to
 * showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ComposableSingletonsTMOButtonGroupKt11161(private val context: Context) : Function0<Unit> {
    override operator fun invoke() {
        showClickedToast(context, "Third Button")
    }
}
