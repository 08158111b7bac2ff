package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

/**
 * Preview content showing a secondary "First Button" in the button group.
 *
 * @param context context handed to the button's click handler
 */
internal class GroupFirstButtonB(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new GroupFirstClickB is built on every composition; its toast text must track this
        // label.
        TMOSecondaryButton(
            text = "First Button",
            onClick = GroupFirstClickB(context = context),
        )
    }
}
