/*
 * Declares top-level light and dark color values, one of each per role. The role names match the
 * parameters of Compose Material 3's lightColorScheme and darkColorScheme.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

/**
 * In the light set, primary and surfaceTint share one value, as do background and surface.
 */
val lightPrimary = Color(0xFFBA005E)
val lightOnPrimary = Color(0xFFFFFFFF)
val lightPrimaryContainer = Color(0xFFFFD9E1)
val lightOnPrimaryContainer = Color(0xFF3F001C)
val lightSecondary = Color(0xFFBC004E)
val lightOnSecondary = Color(0xFFFFFFFF)
val lightSecondaryContainer = Color(0xFFFFD9DE)
val lightOnSecondaryContainer = Color(0xFF3F0015)
val lightTertiary = Color(0xFF96416A)
val lightOnTertiary = Color(0xFFFFFFFF)
val lightTertiaryContainer = Color(0xFFFFD8E6)
val lightOnTertiaryContainer = Color(0xFF3D0024)
val lightError = Color(0xFFBA1A1A)
val lightErrorContainer = Color(0xFFFFDAD6)
val lightOnError = Color(0xFFFFFFFF)
val lightOnErrorContainer = Color(0xFF410002)
val lightBackground = Color(0xFFFFFBFF)
val lightOnBackground = Color(0xFF201A1B)
val lightSurface = Color(0xFFFFFBFF)
val lightOnSurface = Color(0xFF201A1B)
val lightSurfaceVariant = Color(0xFFF2DDE1)
val lightOnSurfaceVariant = Color(0xFF514346)
val lightOutline = Color(0xFF837376)
val lightInverseOnSurface = Color(0xFFFAEEEF)
val lightInverseSurface = Color(0xFF352F30)
/**
 * Equals darkPrimary, and darkInversePrimary equals lightPrimary, so each set's inverse primary is
 * the other set's primary.
 */
val lightInversePrimary = Color(0xFFFFB1C6)
val lightSurfaceTint = Color(0xFFBA005E)
val lightOutlineVariant = Color(0xFFD5C2C5)
val lightScrim = Color(0xFF000000)
/**
 * The dark set follows the same pairing as the light set: surfaceTint equals primary, and
 * background equals surface.
 */
val darkPrimary = Color(0xFFFFB1C6)
val darkOnPrimary = Color(0xFF650030)
val darkPrimaryContainer = Color(0xFF8E0047)
val darkOnPrimaryContainer = Color(0xFFFFD9E1)
val darkSecondary = Color(0xFFFFB2BF)
val darkOnSecondary = Color(0xFF660027)
val darkSecondaryContainer = Color(0xFF90003A)
val darkOnSecondaryContainer = Color(0xFFFFD9DE)
val darkTertiary = Color(0xFFFFB0D0)
val darkOnTertiary = Color(0xFF5C113A)
val darkTertiaryContainer = Color(0xFF792952)
val darkOnTertiaryContainer = Color(0xFFFFD8E6)
val darkError = Color(0xFFFFB4AB)
val darkErrorContainer = Color(0xFF93000A)
val darkOnError = Color(0xFF690005)
val darkOnErrorContainer = Color(0xFFFFDAD6)
val darkBackground = Color(0xFF201A1B)
val darkOnBackground = Color(0xFFECE0E1)
val darkSurface = Color(0xFF201A1B)
val darkOnSurface = Color(0xFFECE0E1)
/**
 * darkSurfaceVariant, lightOnSurfaceVariant and darkOutlineVariant share one value, and
 * darkOnSurfaceVariant matches lightOutlineVariant.
 */
val darkSurfaceVariant = Color(0xFF514346)
val darkOnSurfaceVariant = Color(0xFFD5C2C5)
val darkOutline = Color(0xFF9E8C90)
/**
 * These two swap darkBackground and darkOnSurface.
 */
val darkInverseOnSurface = Color(0xFF201A1B)
val darkInverseSurface = Color(0xFFECE0E1)
val darkInversePrimary = Color(0xFFBA005E)
val darkSurfaceTint = Color(0xFFFFB1C6)
val darkOutlineVariant = Color(0xFF514346)
/**
 * Both scrims are opaque black.
 */
val darkScrim = Color(0xFF000000)
