/*
 * Provides a splash logo color for each theme variant. primaryColor is declared on each object,
 * not on the base class, so readers need the concrete type, for example through a when over the
 * SplashLogo subtypes.
 */
package com.meldalio.tworld.reusables.appearance.colors

import androidx.compose.ui.graphics.Color

sealed class SplashLogo {
    object Dark: SplashLogo(){
        val primaryColor = Color(0xFFFFFFFF)
    }
    object Light: SplashLogo(){
        val primaryColor = Color(0xFFE20074)
    }

    object MetroDark: SplashLogo(){
        val primaryColor = Color(0xFFFFFFFF)
    }
    object MetroLight: SplashLogo(){
        val primaryColor = Color(0xFF9646C3)
    }
}
