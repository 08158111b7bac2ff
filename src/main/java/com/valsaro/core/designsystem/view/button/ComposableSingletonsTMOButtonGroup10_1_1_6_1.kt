package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

// Click handler of the link button: shows a toast.
internal class ComposableSingletonsTMOButtonGroup10_1_1_6_1(
    val context: Context,
) : () -> Unit {

    /**
     * Runs on each click, outside composition, using the context given at construction.
     */
    override fun invoke() {
        context.showClickedToast("Link")
    }
}
