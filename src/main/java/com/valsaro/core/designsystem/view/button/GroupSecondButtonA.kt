package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

/**
 * Preview content showing a secondary "Second Button" in the button group.
 *
 * @param context context handed to the button's click handler
 */
internal class GroupSecondButtonA(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new GroupSecondClickA is built on every composition; its toast text must track this
        // label.
        TMOSecondaryButton(
            text = "Second Button",
            onClick = GroupSecondClickA(context = context),
        )
    }
}
