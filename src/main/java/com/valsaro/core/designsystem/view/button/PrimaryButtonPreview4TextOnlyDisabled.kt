/*
 * A no-argument function object that, when invoked, shows the "Text only disabled" clicked toast
 * using the Context it received at construction.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class PrimaryButtonPreview4TextOnlyDisabled(private val context: Context) : () -> Unit {
    override fun invoke() {
        showClickedToast(
            context,
            "Text only disabled"
        )
    }
}
