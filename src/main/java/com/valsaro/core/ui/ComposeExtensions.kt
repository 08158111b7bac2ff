/*
 * Converts loosely typed style strings into Compose values: corner radii, text and horizontal
 * alignments, colors, font styles and weights. Most lookups upper-case the input with Locale.ROOT
 * and match it to an enum constant. They catch the IllegalArgumentException from valueOf and
 * return a fixed default, so unknown or empty names never throw. The extension functions delegate
 * to or mirror the top-level ones, and JvmName keeps their JVM names apart from the same-named
 * top-level functions.
 */
package com.valsaro.core.ui

import android.graphics.Color
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valsaro.core.ui.theme.transparentHex
import java.util.Locale
import androidx.compose.ui.graphics.Color as ComposeColor

// An explicit non-zero radius wins over the named border style.
fun resolveCornerRadius(radius: Int?, border: String): Dp {
    // Null and 0 both fall through to the named style. For example, radius 8 gives 8.dp, while
    // radius 0 with border "pill" gives PILL's radius and with an unknown name gives RECT's 0.dp.
    if (radius?.toFloat() != null && radius.toFloat() != 0f) {
        return radius.toFloat().dp
    } else {
        return try {
            ValidBorders.valueOf(border.uppercase(Locale.ROOT)).radius
        } catch (e: IllegalArgumentException) {
            ValidBorders.RECT.radius
        }
    }
}

fun resolveTextAlign(align: String): TextAlign {
    return try {
        ValidTextAligns.valueOf(align.uppercase(Locale.ROOT)).alignment
    } catch (error: IllegalArgumentException) {
        ValidTextAligns.START.alignment
    }
}

/**
 * Matching ignores case, and null is treated as "left"; "left" and every unrecognised name yield
 * Start.
 */
fun toHorizontalAlignment(name: String?): Alignment.Horizontal = when (name?.lowercase() ?: "left") {
    "center" -> Alignment.CenterHorizontally
    "right" -> Alignment.End
    else -> Alignment.Start
}

// Unparseable colors fall back to the theme's transparent color.
fun parseComposeColor(name: String): ComposeColor {
    return try {
        // The broad catch turns any parse failure into the fallback color instead of an exception.
        ComposeColor(Color.parseColor(name))
    } catch (e: Exception) {
        ComposeColor(Color.parseColor(transparentHex))
    }
}

@JvmName("parseComposeColorOf")
fun String?.parseComposeColor(): ComposeColor = parseComposeColor(this.orEmpty())

@JvmName("resolveTextAlignOf")
fun String.resolveTextAlign(): TextAlign = resolveTextAlign(this)

/**
 * Only the listed style names match. For example, "bold_italic" becomes BOLD_ITALIC and gives
 * Italic, while "bold" falls back to Normal.
 */
fun String.resolveFontStyle(): FontStyle {
    return try {
        ValidFontStyle.valueOf(this.uppercase(Locale.ROOT)).fontStyle
    } catch (e: IllegalArgumentException) {
        ValidFontStyle.REGULAR.fontStyle
    }
}

fun String.resolveFontWeight(): FontWeight {
    return try {
        ValidFontWeights.valueOf(this.uppercase(Locale.ROOT)).fontWeight
    } catch (e: IllegalArgumentException) {
        ValidFontWeights.REGULAR.fontWeight
    }
}
