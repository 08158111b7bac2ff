/*
 * Gives a router overview four two-stop state lists plus one tintColor. The 0xBF and 0xCC alpha
 * bytes make ok about 75% opaque and onlinePoorConnection 80% opaque, while offline is fully
 * opaque and unknown is fully transparent.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class HSIOverviewRouterStatus(
    val ok: List<Color>,
    val offline: List<Color>,
    val onlinePoorConnection: List<Color>,
    val unknown: List<Color>,
    val tintColor: Color
) {
    object Default : HSIOverviewRouterStatus(
        ok = listOf(
            Color(0xBF1D976CL),
            Color(0xBF93F9B9L)
        ),
        offline = listOf(
            Color(0xFFF44125L),
            Color(0xFFF44125L)
        ),
        onlinePoorConnection = listOf(
            Color(0xCCFF8008L),
            Color(0xCCFFC837L)
        ),
        unknown = listOf(
            Color(Color.Transparent.value),
            Color(Color.Transparent.value)
        ),
        tintColor = Color(0xFFF5F5F5L)
    )
}
