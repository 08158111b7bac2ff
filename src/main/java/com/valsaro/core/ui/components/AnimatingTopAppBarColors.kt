package com.valsaro.core.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * The title, action and navigation states are never updated here, so they keep their constructor
 * values.
 */
@Stable
internal class AnimatingTopAppBarColors(
    private val collapsedColor: Color,
    private val expandedColor: Color,
    containerColor: Color,
    titleColor: Color,
    actionColor: Color
) : TopAppBarColors {

    // Initialize color state with provided colors
    private val containerColorState = mutableStateOf(containerColor)
    private val titleColorState = mutableStateOf(titleColor)
    private val actionColorState = mutableStateOf(actionColor)

    // Animated container color based on the transition fraction
    @Composable
    override fun containerColor(colorTransitionFraction: Float): State<Color> {
        // Any fraction above 0.01 targets expandedColor, otherwise collapsedColor; for example,
        // 0.005 stays collapsed. The change animates over 500 ms.
        return animateColorAsState(
            targetValue = if (colorTransitionFraction > 0.01f) expandedColor else collapsedColor,
            animationSpec = tween(durationMillis = 500)
        )
    }

    // Static title color
    @Composable
    override fun titleColor(): State<Color> {
        return titleColorState
    }

    // Static action color
    @Composable
    override fun actionColor(): State<Color> {
        return actionColorState
    }

    // Static navigation color
    @Composable
    override fun navigationColor(): State<Color> {
        // Returns the action color so the icon contrasts with the container.
        return actionColorState
    }
}
