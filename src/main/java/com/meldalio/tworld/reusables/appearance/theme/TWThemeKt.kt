package com.meldalio.tworld.reusables.appearance.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * There is no default, so reading this without a provider throws IllegalStateException.
 */
val LocalTWTheme = compositionLocalOf<ThemeHolder> { error("No ThemeHolder Provided") }

/**
 * The same local as LocalTWTheme, under the name the screens read it by.
 */
val LocalThemeHolder: ProvidableCompositionLocal<ThemeHolder> = LocalTWTheme

val TWThemeHolder: ProvidableCompositionLocal<ThemeHolder> = LocalTWTheme

@JvmName("localTWTheme")
fun getLocalTWTheme(): ProvidableCompositionLocal<ThemeHolder> = LocalTWTheme
