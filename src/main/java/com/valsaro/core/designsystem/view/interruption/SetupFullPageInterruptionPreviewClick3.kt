/*
 * Passes the held context and the label "Secondary Button" to showClickedToast every time this
 * no-argument callback runs.
 */
package com.valsaro.core.designsystem.view.interruption

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

class SetupFullPageInterruptionPreviewClick3(
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        showClickedToast(context, "Secondary Button")
    }
}
