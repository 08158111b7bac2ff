package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

/**
 * Preview content showing a tertiary "Third Button" in the button group.
 *
 * @param context context handed to the button's click handler
 */
internal class GroupThirdButtonA(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Tertiary chevron variant; a new GroupThirdClickA is built on every composition of this
        // content.
        TMOTertiaryButtonWithChevron(
            text = "Third Button",
            onClick = GroupThirdClickA(context = context)
        )
    }
}
