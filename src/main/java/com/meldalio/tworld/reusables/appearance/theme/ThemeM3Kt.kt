package com.meldalio.tworld.reusables.appearance.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import com.meldalio.tworld.reusables.appearance.colors.*

/*
 *  Material3 Theme Setup
 */
private val lightM3ColorScheme = lightColorScheme(
        m3Color01,
        m3Color02,
        m3Color03,
        m3Color04,
        m3Color26,
        m3Color05,
        m3Color06,
        m3Color07,
        m3Color08,
        m3Color09,
        m3Color10,
        m3Color11,
        m3Color12,
        m3Color17,
        m3Color18,
        m3Color19,
        m3Color20,
        m3Color21,
        m3Color22,
        m3Color27,
        m3Color25,
        m3Color24,
        m3Color13,
        m3Color15,
        m3Color14,
        m3Color16,
        m3Color23,
        m3Color28,
        m3Color29,
)

/**
 * Positional like the light scheme, so the order fixes each colour's role.
 */
private val darkM3ColorScheme = darkColorScheme(
        m3Color30,
        m3Color31,
        m3Color32,
        m3Color33,
        m3Color55,
        m3Color34,
        m3Color35,
        m3Color36,
        m3Color37,
        m3Color38,
        m3Color39,
        m3Color40,
        m3Color41,
        m3Color46,
        m3Color47,
        m3Color48,
        m3Color49,
        m3Color50,
        m3Color51,
        m3Color56,
        m3Color54,
        m3Color53,
        m3Color42,
        m3Color44,
        m3Color43,
        m3Color45,
        m3Color52,
        m3Color57,
        m3Color58,
)
