@file:Suppress("DEPRECATION_ERROR")

package com.meldalio.tworld.reusables.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController

/**
 * Modifier extension for applying padding that accounts for system bars.
 */
fun Modifier.getSystemBarPaddings(): Modifier = composed { systemBarsPadding() }

/**
 * Extension function for NavHostController to check if a route is in the current hierarchy.
 */
fun NavHostController.isRouteInCurrentHierarchy(route: String) =
    currentBackStackEntry?.destination?.hierarchy?.any { it.route == route } == true

/**
 * A composable extension that allows clicking without any visual indication.
 */
@Suppress("ModifierComposable")
fun Modifier.clickableWithNoIndication(onClick: () -> Unit) = composed {
    // Remembered so the same interaction source survives recomposition; passing a null indication
    // means pressing shows no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
}

/**
 * A clickable modifier with a bounded ripple that ignores clicks arriving
 * within [debounceInterval] milliseconds of the last accepted click.
 */
@Suppress("ModifierComposable")
fun Modifier.clickableWithCircularRippleIndication(
    enabled: Boolean,
    debounceInterval: Long,
    onClick: () -> Unit
) = composed {
    // Starts at 0, so the first click always passes the interval check. The value lives only while
    // this modifier stays in composition.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = rememberRipple(bounded = true),
        enabled = enabled,
        onClick = {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime >= debounceInterval) {
                // Only accepted clicks move the window, so ignored taps never extend the lockout.
                // With an interval of 500 and an accepted click at 1000, a tap at 1300 is dropped
                // and a tap at 1500 runs.
                lastClickTime = currentTime
                onClick()
            }
        }
    )
}

/**
 * Converts pixel value to scale-independent pixels (sp) based on user's font scale preference.
 *
 * @param px The pixel value to convert
 * @return TextUnit representing the equivalent value in scale-independent pixels (sp)
 */
@Composable
fun pxToSp(px: Int): TextUnit =
    with(LocalDensity.current) { (px / fontScale).sp }

@Composable
@JvmName("pxToSpOf")
fun Int.pxToSp(): TextUnit = pxToSp(this)

/**
 * Formats a phone number from "1234567890" to "123-456-7890".
 *
 * @param input The 10-digit phone number string (without dashes).
 * @return The formatted phone number as "XXX-XXX-XXXX".
 */
fun formatPhoneNumber(input: String): String {
    // Only the first run of ten digits is formatted. Text with no such run comes back unchanged,
    // and "12345678901" becomes "123-456-78901".
    return input.replaceFirst(
        "(\\d{3})(\\d{3})(\\d{4})".toRegex(),
        "$1-$2-$3"
    )
}

/**
 * Pads a single-digit string with a leading zero to ensure a two-digit format.
 * Example: "5".padToTwoDigits() → "05"
 */
fun String.padToTwoDigits(): String {
    // Any one-character string gets a leading zero, digit or not. Empty or longer strings are
    // returned unchanged.
    return if (this.length == 1) "0$this" else this
}
