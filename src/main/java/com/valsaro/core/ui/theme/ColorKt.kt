package com.valsaro.core.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

public val white: Color = Color(0xFFFFFFFF)
public val lightGray: Color = Color(0xFFDFE1E2)
public val dimGray: Color = Color(0xFF696969)
private val silver: Color = Color(0xFFCCCCCC)
@Suppress("unused") private val offWhite80: Color = Color(0xCCF1F1F1)
private val mediumGray: Color = Color(0xFF979797)
@Suppress("unused") private val graphite: Color = Color(0xFF585858)

public val black: Color = Color(0xFF000000)
/**
 * Suffix is alpha percent: 0x59 = 89, 89/255 ≈ 35%.
 */
public val black35: Color = Color(0x59000000)
public val darkGray: Color = Color(0xFF262626)
@Suppress("unused") private val ashGray: Color? = Color(0xFF6A6A6A)
public val black51: Color = Color(0x82000000)

@Suppress("unused") private val black62: Color? = Color(0x9E000000)
public val darkBrown: Color = Color(0xFF271508)
public val magenta: Color = Color(0xFFE20074)
public val brightMagenta: Color = Color(0xFFF61387)
private val hotPink: Color = Color(0xFFFF57A3)
private val berry: Color = Color(0xFFAA004A)
public val transparent: Color = Color(0x00000000)
private val green: Color = Color(0xFF3E8D02)

/**
 * Keeps alpha first (#AARRGGBB), unlike colorToHex output.
 */
public val transparentHex: String = "#00000000"
@Suppress("unused") private val paleGray: Color = Color(0xFFD8D8D8)
public val whiteAlias: Color = white
public val gray: Color = Color(0xFF727272)
public val darkRed: Color = Color(0xFFC20000)
private val coral: Color = Color(0xFFFF6A69)
public val charcoal: Color = Color(0xFF262626)
public val darkGray73: Color = Color(0xBA262626)
private val black70: Color = Color(0xB3000000)
private val black90: Color = Color(0xE6000000)
public val transparentPink: Color = Color(0x00EA4C9D)
public val white70: Color = Color(0xB3FFFFFF)
public val darkGray80: Color = Color(0xCC262626)

// The app's Material colours: brand magenta on white surfaces
public val secondaryColor: Color = magenta
public val secondaryVariantColor: Color = berry
public val surfaceColor: Color = white
public val backgroundDefault: Color = magenta
public val defaultBorderColor: Color = lightGray
public val defaultCardColor: Color = white
public val onSecondaryColor: Color = white
public val PlayButtonBackground: Color = black51

// Hex string of the color without its alpha channel (#RRGGBB)
fun colorToHex(color: Color): String {
    // padStart keeps low-alpha colors eight digits before substring(2) drops alpha: magenta
    // 0xFFE20074 gives "#e20074", transparent gives "#000000". The fallback keeps alpha.
    return try {
        "#" + Integer.toHexString(color.toArgb()).padStart(8, '0').substring(2)
    } catch (ex: Exception) {
        "#" + Integer.toHexString(color.toArgb())
    }
}

fun colorToRgba(color: Color): String {
    val argb = color.toArgb()
    val r = android.graphics.Color.red(argb)
    val g = android.graphics.Color.green(argb)
    val b = android.graphics.Color.blue(argb)
    // Alpha becomes a 0..1 fraction; black35 gives 89/255, about 0.349, printed unrounded.
    val a = android.graphics.Color.alpha(argb) / 255.0
    return "rgba($r, $g, $b, $a)"
}
