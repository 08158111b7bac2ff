package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

/**
 * Preview content showing a "Link" link in the button group.
 *
 * @param context context handed to the link's click handler
 */
internal class GroupLinkB(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A new GroupLinkClickB is built each time this composes; it holds only the context, so no
        // click state is kept.
        TMOLinkWithOnClick(
            text = "Link",
            onClick = GroupLinkClickB(context = context),
        )
    }
}
