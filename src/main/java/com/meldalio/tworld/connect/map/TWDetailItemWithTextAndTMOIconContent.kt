/*
 * Wraps a complete set of row settings in an object that can be stored or passed as a composable
 * lambda. Invoking it forwards every captured value, unchanged and by name, to
 * TWDetailItemWithTextAndTMOIcon.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon

internal class TWDetailItemWithTextAndTMOIconContent(
    private val modifier: Modifier,
    private val bgColor: Long,
    private val cardCornerRadius: Float,
    private val startIcon: TMOIcon?,
    private val title: String,
    private val subTitle: String?,
    private val endingText: String?,
    private val endIcon: TMOIcon?,
    private val onClick: (() -> Unit)?,
) : @Composable () -> Unit {
    /**
     * This must run inside composition because it calls another composable.
     */
    @Composable
    override fun invoke() {
        TWDetailItemWithTextAndTMOIcon(
            modifier = modifier,
            bgColor = bgColor,
            cardCornerRadius = cardCornerRadius,
            startIcon = startIcon,
            title = title,
            subTitle = subTitle,
            endingText = endingText,
            endIcon = endIcon,
            onClick = onClick,
        )
    }
}
