package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

/**
 * Preview content showing a tertiary "Second Button" in the button group.
 *
 * @param context context handed to the button's click handler
 */
internal class GroupSecondButtonB(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Tertiary chevron variant; a new GroupSecondClickB is built on every composition of this
        // content.
        TMOTertiaryButtonWithChevron(
            text = "Second Button",
            onClick = GroupSecondClickB(context = context)
        )
    }
}
