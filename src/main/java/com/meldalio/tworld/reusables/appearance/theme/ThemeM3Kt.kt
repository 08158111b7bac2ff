/*
 * Builds Material3 light and dark colour schemes from the colour constants, passing all 29 roles
 * positionally in the library's parameter order, from primary through scrim. Both values are
 * private, so only code in this file can read them.
 */
package com.meldalio.tworld.reusables.appearance.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import com.meldalio.tworld.reusables.appearance.colors.*

/*
 *  Material3 Theme Setup
 */
private val lightM3ColorScheme = lightColorScheme(
        lightPrimary,
        lightOnPrimary,
        lightPrimaryContainer,
        lightOnPrimaryContainer,
        lightInversePrimary,
        lightSecondary,
        lightOnSecondary,
        lightSecondaryContainer,
        lightOnSecondaryContainer,
        lightTertiary,
        lightOnTertiary,
        lightTertiaryContainer,
        lightOnTertiaryContainer,
        lightBackground,
        lightOnBackground,
        lightSurface,
        lightOnSurface,
        lightSurfaceVariant,
        lightOnSurfaceVariant,
        lightSurfaceTint,
        lightInverseSurface,
        lightInverseOnSurface,
        lightError,
        lightOnError,
        lightErrorContainer,
        lightOnErrorContainer,
        lightOutline,
        lightOutlineVariant,
        lightScrim,
)

/**
 * Mirrors the light list role for role; since every argument is a Color and none is named, moving
 * or dropping one line shifts each later value into the wrong role without a compile error, so
 * both lists must change together.
 */
private val darkM3ColorScheme = darkColorScheme(
        darkPrimary,
        darkOnPrimary,
        darkPrimaryContainer,
        darkOnPrimaryContainer,
        darkInversePrimary,
        darkSecondary,
        darkOnSecondary,
        darkSecondaryContainer,
        darkOnSecondaryContainer,
        darkTertiary,
        darkOnTertiary,
        darkTertiaryContainer,
        darkOnTertiaryContainer,
        darkBackground,
        darkOnBackground,
        darkSurface,
        darkOnSurface,
        darkSurfaceVariant,
        darkOnSurfaceVariant,
        darkSurfaceTint,
        darkInverseSurface,
        darkInverseOnSurface,
        darkError,
        darkOnError,
        darkErrorContainer,
        darkOnErrorContainer,
        darkOutline,
        darkOutlineVariant,
        darkScrim,
)
