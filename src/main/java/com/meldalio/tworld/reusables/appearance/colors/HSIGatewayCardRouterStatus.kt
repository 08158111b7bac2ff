/*
 * Maps four router states to two-stop colour lists for a gateway card, using a single Default
 * palette with no theme split. The offline list repeats one red, so it draws flat, and unknown is
 * two fully transparent stops, so nothing shows.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class HSIGatewayCardRouterStatus(
    val ok: List<Color>,
    val offline: List<Color>,
    val onlinePoorConnection: List<Color>,
    val unknown: List<Color>
) {
    object Default : HSIGatewayCardRouterStatus(
        ok = listOf(
            Color(0xFF099773L),
            Color(0xFF43B692L)
        ),
        offline = listOf(
            Color(0xFFF44125L),
            Color(0xFFF44125L)
        ),
        onlinePoorConnection = listOf(
            Color(0xFFED8F03L),
            Color(0xFFFFB75EL)
        ),
        unknown = listOf(
            Color(Color.Transparent.value),
            Color(Color.Transparent.value)
        )
    )
}
