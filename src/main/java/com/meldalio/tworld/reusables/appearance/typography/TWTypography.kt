/*
 * Holds a fixed set of Compose text styles, one per font weight from 100 to 900, plus a span
 * variant and two styles from a second font resource, and supplies one shared default instance.
 * Each style sets only a FontFamily built from one bundled font resource with an explicit weight
 * and normal style. Size, color and line height therefore come from whatever the caller merges in.
 * Equality, hashing and text form are written by hand over all ten properties, giving value
 * semantics without a data class. The class is marked deprecated, so every use gets a compiler
 * warning.
 */
package com.meldalio.tworld.reusables.appearance.typography

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.meldalio.tworld.reusables.R

@Deprecated("TWTypography is deprecated")
class TWTypography(
    val w100: TextStyle,
    val w400: TextStyle,
    val w500: TextStyle,
    val w600: TextStyle,
    val w700: TextStyle,
    val w800: TextStyle,
    val w900: TextStyle,
    val w400SpanStyle: SpanStyle,
    val w400sf_pro: TextStyle,
    val w600sf_pro: TextStyle
) {

    /**
     * Two instances are equal when every style matches by its own equals. The identity check
     * returns early, and any other type, including null, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TWTypography) return false

        if (w100 != other.w100) return false
        if (w400 != other.w400) return false
        if (w500 != other.w500) return false
        if (w600 != other.w600) return false
        if (w700 != other.w700) return false
        if (w800 != other.w800) return false
        if (w900 != other.w900) return false
        if (w400SpanStyle != other.w400SpanStyle) return false
        if (w400sf_pro != other.w400sf_pro) return false
        if (w600sf_pro != other.w600sf_pro) return false

        return true
    }

    /**
     * Folds each property's hash in declaration order with multiplier 31. It uses the same ten
     * properties equals checks, so equal instances hash alike, and overflow simply wraps in Int
     * arithmetic.
     */
    override fun hashCode(): Int {
        var result = w100.hashCode()
        result = 31 * result + w400.hashCode()
        result = 31 * result + w500.hashCode()
        result = 31 * result + w600.hashCode()
        result = 31 * result + w700.hashCode()
        result = 31 * result + w800.hashCode()
        result = 31 * result + w900.hashCode()
        result = 31 * result + w400SpanStyle.hashCode()
        result = 31 * result + w400sf_pro.hashCode()
        result = 31 * result + w600sf_pro.hashCode()
        return result
    }

    override fun toString(): String {
        return "TWTypography(w100=$w100, w400=$w400, w500=$w500, w600=$w600, w700=$w700, w800=$w800, w900=$w900, w400SpanStyle=$w400SpanStyle, w400sf_pro=$w400sf_pro, w600sf_pro=$w600sf_pro)"
    }

    companion object {
        /**
         * Built once, when the companion is first used, and shared by every caller. Each
         * FontFamily holds a single font, so changing fontWeight on one of these styles cannot
         * switch to another file. w600 and w700 load the same font resource and differ only in
         * declared weight. The last two styles also share one resource, at weights 400 and 600.
         */
        val defaultTypography: TWTypography = TWTypography(
            TextStyle(fontFamily = FontFamily(Font(R.font.helveticaneuevb, FontWeight.W100, FontStyle.Normal))),
            TextStyle(fontFamily = FontFamily(Font(R.font.helveticaneuelt, FontWeight.W400, FontStyle.Normal))),
            TextStyle(fontFamily = FontFamily(Font(R.font.helveticaneue, FontWeight.W500, FontStyle.Normal))),
            TextStyle(fontFamily = FontFamily(Font(R.font.helveticaneuemd, FontWeight.W600, FontStyle.Normal))),
            TextStyle(fontFamily = FontFamily(Font(R.font.helveticaneuemd, FontWeight.W700, FontStyle.Normal))),
            TextStyle(fontFamily = FontFamily(Font(R.font.helveticaneuebd, FontWeight.W800, FontStyle.Normal))),
            TextStyle(fontFamily = FontFamily(Font(R.font.helveticaneuehv, FontWeight.W900, FontStyle.Normal))),
            SpanStyle(fontFamily = FontFamily(Font(R.font.helveticaneuelt, FontWeight.W400, FontStyle.Normal))),
            TextStyle(fontFamily = FontFamily(Font(R.font.sf_pro_display_regular, FontWeight.W400, FontStyle.Normal))),
            TextStyle(fontFamily = FontFamily(Font(R.font.sf_pro_display_regular, FontWeight.W600, FontStyle.Normal))),
        )

    }
}
