/*
 * Collects the fixed visual values of one design system as read-only Jetpack Compose values:
 * opaque ARGB colors, Dp sizes, border tokens that pair a Color with a Dp, and text tokens built
 * from a family name, font size, weight and line height. Every value is a val of a single object,
 * so all are set once, in the order written, when the object is first read. The raw values come
 * first. The dimension aliases and the default and alt border roles at the end only point back at
 * earlier properties, so editing a base value moves every alias that reads it. Nothing here
 * computes at call time; callers read the properties directly.
 */
package com.valsaro.design_tokens

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

/**
 * The object has no functions and only vals, so no token can change after initialization. The 2.dp
 * and 16.sp style literals come from the Dp and sp extension properties imported above.
 */
@StabilityInferred(parameters = 0)
object MetroTokens {
    // =====================================================================
    // BORDER TOKENS
    // =====================================================================
    val borderF5F5F5Thick = BorderToken(Color(0xFFF5F5F5), 2.dp)
    /**
     * Each border token here is built from its own Color and a Dp literal: 1.dp for the Thin names
     * and 2.dp for the Thick ones. The widths are typed in rather than read from borderWidthThin
     * and borderWidthThick further down, so changing those two leaves these tokens untouched. Read
     * below as altInputCritical.
     */
    val borderF44125Thin = BorderToken(Color(0xFFF44125), 1.dp)
    /**
     * Read below as altInputDefault.
     */
    val border949494Thin = BorderToken(Color(0xFF949494), 1.dp)
    /**
     * Read below by both defaultInputDisabled and defaultSecondaryDisabled, so editing it changes
     * both roles at once.
     */
    val borderCCCCCCThin = BorderToken(Color(0xFFCCCCCC), 1.dp)
    /**
     * Read below as altInputFilled.
     */
    val borderF5F5F5Thin = BorderToken(Color(0xFFF5F5F5), 1.dp)
    /**
     * Read below as defaultInputActive; the secondary button role uses the separate
     * border121212Thick_2 instead.
     */
    val border121212Thick = BorderToken(Color(0xFF121212), 2.dp)
    /**
     * Read below as defaultInputCritical.
     */
    val borderD20D00Thin = BorderToken(Color(0xFFD20D00), 1.dp)
    /**
     * Read below as defaultInputDefault.
     */
    val border6A6A6AThin = BorderToken(Color(0xFF6A6A6A), 1.dp)
    /**
     * Built from the same color and width as the line above, but it is a separate property, so
     * either one can be changed without affecting the other.
     */
    val border6A6A6AThin_2 = BorderToken(Color(0xFF6A6A6A), 1.dp)
    /**
     * Read below as defaultInputFilled.
     */
    val border121212Thin = BorderToken(Color(0xFF121212), 1.dp)

    /**
     * The 12.dp radius is read by both dimenCornerRadiusAlias and borderRadiusSize12, so changing
     * it moves both.
     */
    val cornerRadius = 12.dp
    /**
     * Read below as borderRadiusSize22.
     */
    val cornerRadiusLarge = 22.dp
    /**
     * The 4.dp unit feeds dimenSpacingUnitAlias, then dimenSpacingAlias and dimenSpacingLarge, and
     * also borderRadiusSize4. A change here therefore alters a spacing and a radius together.
     */
    val spacingUnit = 4.dp

    /**
     * Read below as altSecondaryDefault.
     */
    val borderFFFFFFThick = BorderToken(Color(0xFFFFFFFF), 2.dp)
    /**
     * Read below by both altInputDisabled and altSecondaryDisabled, so both dark-variant disabled
     * roles share this one 2.dp token.
     */
    val border414141Thick = BorderToken(Color(0xFF414141), 2.dp)
    /**
     * Same arguments as border121212Thick, kept apart so that defaultSecondaryDefault can change
     * without moving defaultInputActive.
     */
    val border121212Thick_2 = BorderToken(Color(0xFF121212), 2.dp)
    /**
     * Same arguments as borderF5F5F5Thick, which backs altInputActive; this copy is not read by
     * any role in this object.
     */
    val borderF5F5F5Thick_2 = BorderToken(Color(0xFFF5F5F5), 2.dp)

    /**
     * Plain widths of 1.dp, 2.dp and 3.dp, read later as weightSizeOne to weightSizeThree;
     * borderWidthThick is also read by dimenBorderWidthThickAlias.
     */
    val borderWidthThin = 1.dp
    val borderWidthThick = 2.dp
    /**
     * The 3.dp width is read only by weightSizeThree.
     */
    val borderWidthHeavy = 3.dp

    // =====================================================================
    // COLOR TOKENS
    // =====================================================================

    // Named by ARGB value; repeated values carry a running number.
    val colorF5F5F5 = Color(0xFFF5F5F5)
    /**
     * A literal such as 0xFFF5F5F5 is packed ARGB: the leading FF is alpha, so the color is fully
     * opaque, followed by F5, F5 and F5 for red, green and blue. Compose compares Color by value,
     * so colorF5F5F5 == colorF5F5F5_2 is true. Each suffixed copy is still its own property and
     * can be edited alone.
     */
    val colorF5F5F5_2 = Color(0xFFF5F5F5)
    /**
     * Alpha FF, red F4, green 41, blue 25. The border token borderF44125Thin builds its own Color
     * from the same literal and does not read this one, so editing it leaves that border as it is.
     */
    val colorF44125 = Color(0xFFF44125)
    val color949494 = Color(0xFF949494)
    val colorCCCCCC = Color(0xFFCCCCCC)
    val colorF5F5F5_3 = Color(0xFFF5F5F5)
    val color414141 = Color(0xFF414141)
    val colorBC78E2 = Color(0xFFBC78E2)
    val color414141_2 = Color(0xFF414141)
    val colorCCCCCC_2 = Color(0xFFCCCCCC)
    val colorCCCCCC_3 = Color(0xFFCCCCCC)
    val colorCCCCCC_4 = Color(0xFFCCCCCC)
    val colorF5F5F5_4 = Color(0xFFF5F5F5)
    /**
     * All of red, green and blue at FF with alpha FF gives opaque white.
     */
    val colorFFFFFF = Color(0xFFFFFFFF)
    val color121212 = Color(0xFF121212)
    val color121212_2 = Color(0xFF121212)
    val colorD20D00 = Color(0xFFD20D00)
    val color6A6A6A = Color(0xFF6A6A6A)
    val color6A6A6A_2 = Color(0xFF6A6A6A)
    val color121212_3 = Color(0xFF121212)
    val colorE6E6E6 = Color(0xFFE6E6E6)
    val color9646C3 = Color(0xFF9646C3)
    val colorF5F5F5_5 = Color(0xFFF5F5F5)
    val colorCCCCCC_5 = Color(0xFFCCCCCC)
    val color6A6A6A_3 = Color(0xFF6A6A6A)
    val colorCCCCCC_6 = Color(0xFFCCCCCC)
    val color121212_4 = Color(0xFF121212)
    val color121212_5 = Color(0xFF121212)
    val colorFFFFFF_2 = Color(0xFFFFFFFF)
    /**
     * All color channels at 00 with alpha FF gives opaque black, not a transparent color.
     */
    val color000000 = Color(0xFF000000)
    val colorF5F5F5_6 = Color(0xFFF5F5F5)
    val colorE6E6E6_2 = Color(0xFFE6E6E6)
    val colorCCCCCC_7 = Color(0xFFCCCCCC)
    val color949494_2 = Color(0xFF949494)
    val color6A6A6A_4 = Color(0xFF6A6A6A)
    val color414141_3 = Color(0xFF414141)
    val color1C1C1C = Color(0xFF1C1C1C)
    val color121212_6 = Color(0xFF121212)
    val colorBC78E2_2 = Color(0xFFBC78E2)
    val colorB45AE7 = Color(0xFFB45AE7)
    val color9646C3_2 = Color(0xFF9646C3)
    val colorF44125_2 = Color(0xFFF44125)
    val colorD20D00_2 = Color(0xFFD20D00)
    /**
     * Like every color in this object, the alpha byte is FF, so this green-heavy value draws fully
     * opaque.
     */
    val color008110 = Color(0xFF008110)
    val color000000_2 = Color(0xFF000000)
    val colorF5F5F5_7 = Color(0xFFF5F5F5)
    val color121212_7 = Color(0xFF121212)
    val color1C1C1C_2 = Color(0xFF1C1C1C)
    val colorF5F5F5_8 = Color(0xFFF5F5F5)
    val colorCCCCCC_8 = Color(0xFFCCCCCC)
    val colorB45AE7_2 = Color(0xFFB45AE7)
    val colorBC78E2_3 = Color(0xFFBC78E2)
    val colorCCCCCC_9 = Color(0xFFCCCCCC)
    val colorB45AE7_3 = Color(0xFFB45AE7)
    val colorF5F5F5_9 = Color(0xFFF5F5F5)
    val colorFFFFFF_3 = Color(0xFFFFFFFF)
    val color000000_3 = Color(0xFF000000)
    val colorFFFFFF_4 = Color(0xFFFFFFFF)
    val colorB45AE7_4 = Color(0xFFB45AE7)
    val color414141_4 = Color(0xFF414141)
    val color6A6A6A_5 = Color(0xFF6A6A6A)
    val colorCCCCCC_10 = Color(0xFFCCCCCC)
    val colorF5F5F5_10 = Color(0xFFF5F5F5)
    val colorCCCCCC_11 = Color(0xFFCCCCCC)
    val colorF5F5F5_11 = Color(0xFFF5F5F5)
    val color414141_5 = Color(0xFF414141)
    val color121212_8 = Color(0xFF121212)
    val color1C1C1C_3 = Color(0xFF1C1C1C)
    val colorF5F5F5_12 = Color(0xFFF5F5F5)
    val color9646C3_3 = Color(0xFF9646C3)
    val color321800 = Color(0xFF321800)
    val color3D0400 = Color(0xFF3D0400)
    val color121212_9 = Color(0xFF121212)
    val colorFFFFFF_5 = Color(0xFFFFFFFF)
    val colorF5F5F5_13 = Color(0xFFF5F5F5)
    val colorF5F5F5_14 = Color(0xFFF5F5F5)
    val colorF5F5F5_15 = Color(0xFFF5F5F5)
    val colorB45AE7_5 = Color(0xFFB45AE7)
    val color414141_6 = Color(0xFF414141)
    val colorF5F5F5_16 = Color(0xFFF5F5F5)
    val colorF5F5F5_17 = Color(0xFFF5F5F5)
    val color949494_3 = Color(0xFF949494)
    val colorCCCCCC_12 = Color(0xFFCCCCCC)
    val colorF5F5F5_18 = Color(0xFFF5F5F5)
    val color000000_4 = Color(0xFF000000)
    val colorF5F5F5_19 = Color(0xFFF5F5F5)
    val colorF5F5F5_20 = Color(0xFFF5F5F5)
    val color949494_4 = Color(0xFF949494)
    val colorFFFFFF_6 = Color(0xFFFFFFFF)
    val color949494_5 = Color(0xFF949494)
    val color9646C3_4 = Color(0xFF9646C3)
    val color414141_7 = Color(0xFF414141)
    val colorFFFFFF_7 = Color(0xFFFFFFFF)
    val colorCCCCCC_13 = Color(0xFFCCCCCC)
    val colorFFFFFF_8 = Color(0xFFFFFFFF)
    val color121212_10 = Color(0xFF121212)
    val colorF5F5F5_21 = Color(0xFFF5F5F5)
    val color000000_5 = Color(0xFF000000)
    val color46196E = Color(0xFF46196E)
    val colorF5F5F5_22 = Color(0xFFF5F5F5)
    val colorCCCCCC_14 = Color(0xFFCCCCCC)
    val colorB45AE7_6 = Color(0xFFB45AE7)
    val colorBC78E2_4 = Color(0xFFBC78E2)
    val colorCCCCCC_15 = Color(0xFFCCCCCC)
    val colorB45AE7_7 = Color(0xFFB45AE7)
    val color1C1C1C_4 = Color(0xFF1C1C1C)
    val colorF5F5F5_23 = Color(0xFFF5F5F5)
    val colorCCCCCC_16 = Color(0xFFCCCCCC)
    val colorF5F5F5_24 = Color(0xFFF5F5F5)
    val colorF5F5F5_25 = Color(0xFFF5F5F5)
    val colorF5F5F5_26 = Color(0xFFF5F5F5)
    val color949494_6 = Color(0xFF949494)
    val color6A6A6A_6 = Color(0xFF6A6A6A)
    val colorBC78E2_5 = Color(0xFFBC78E2)
    val colorFFFFFF_9 = Color(0xFFFFFFFF)
    val colorCCCCCC_17 = Color(0xFFCCCCCC)
    val color121212_11 = Color(0xFF121212)
    val colorE6E6E6_3 = Color(0xFFE6E6E6)
    val color008110_2 = Color(0xFF008110)
    val colorBC78E2_6 = Color(0xFFBC78E2)
    val colorCCCCCC_18 = Color(0xFFCCCCCC)
    val colorB45AE7_8 = Color(0xFFB45AE7)
    val color949494_7 = Color(0xFF949494)
    val colorCCCCCC_19 = Color(0xFFCCCCCC)
    val color949494_8 = Color(0xFF949494)
    val color9646C3_5 = Color(0xFF9646C3)
    val colorCCCCCC_20 = Color(0xFFCCCCCC)
    val colorBC78E2_7 = Color(0xFFBC78E2)
    val color414141_8 = Color(0xFF414141)
    val colorFFFFFF_10 = Color(0xFFFFFFFF)
    val color000000_6 = Color(0xFF000000)
    val color1C1C1C_5 = Color(0xFF1C1C1C)
    val color121212_12 = Color(0xFF121212)
    val colorF8A50C = Color(0xFFF8A50C)
    val colorF44125_3 = Color(0xFFF44125)
    val color2DBF3B = Color(0xFF2DBF3B)
    val colorFFFFFF_11 = Color(0xFFFFFFFF)
    val color121212_13 = Color(0xFF121212)
    val colorF5F5F5_27 = Color(0xFFF5F5F5)
    val colorE6E6E6_4 = Color(0xFFE6E6E6)
    val color121212_14 = Color(0xFF121212)
    val color6A6A6A_7 = Color(0xFF6A6A6A)
    val color6E32A0 = Color(0xFF6E32A0)
    val color9646C3_6 = Color(0xFF9646C3)
    val color6A6A6A_8 = Color(0xFF6A6A6A)
    val color6E32A0_2 = Color(0xFF6E32A0)
    val color121212_15 = Color(0xFF121212)
    val color000000_7 = Color(0xFF000000)
    val colorFFFFFF_12 = Color(0xFFFFFFFF)
    val color000000_8 = Color(0xFF000000)
    val color9646C3_7 = Color(0xFF9646C3)
    val colorE6E6E6_5 = Color(0xFFE6E6E6)
    val color6A6A6A_9 = Color(0xFF6A6A6A)
    val color121212_16 = Color(0xFF121212)
    val color121212_17 = Color(0xFF121212)
    val color6A6A6A_10 = Color(0xFF6A6A6A)
    val color121212_18 = Color(0xFF121212)
    val colorCCCCCC_21 = Color(0xFFCCCCCC)
    val colorF5F5F5_28 = Color(0xFFF5F5F5)
    val colorF5F5F5_29 = Color(0xFFF5F5F5)
    val color121212_19 = Color(0xFF121212)
    val color9646C3_8 = Color(0xFF9646C3)
    /**
     * Lighter values such as FFF3DE and FFEDEC appear only once or a few times, so changing one
     * property changes only that exact token.
     */
    val colorFFF3DE = Color(0xFFFFF3DE)
    val colorFFEDEC = Color(0xFFFFEDEC)
    val colorFFFFFF_13 = Color(0xFFFFFFFF)
    val colorFFFFFF_14 = Color(0xFFFFFFFF)
    val colorAD590B = Color(0xFFAD590B)
    val colorD20D00_3 = Color(0xFFD20D00)
    val color121212_20 = Color(0xFF121212)
    val color9646C3_9 = Color(0xFF9646C3)
    val colorF5F5F5_30 = Color(0xFFF5F5F5)
    val color121212_21 = Color(0xFF121212)
    val color121212_22 = Color(0xFF121212)
    val color6A6A6A_11 = Color(0xFF6A6A6A)
    val color6A6A6A_12 = Color(0xFF6A6A6A)
    val color121212_23 = Color(0xFF121212)
    val colorFFFFFF_15 = Color(0xFFFFFFFF)
    val color121212_24 = Color(0xFF121212)
    val color121212_25 = Color(0xFF121212)
    val color6A6A6A_13 = Color(0xFF6A6A6A)
    val color000000_9 = Color(0xFF000000)
    val color949494_9 = Color(0xFF949494)
    val color9646C3_10 = Color(0xFF9646C3)
    val colorF5F5F5_31 = Color(0xFFF5F5F5)
    val colorFFFFFF_16 = Color(0xFFFFFFFF)
    val color6A6A6A_14 = Color(0xFF6A6A6A)
    val color000000_10 = Color(0xFF000000)
    val colorF5F5F5_32 = Color(0xFFF5F5F5)
    val color121212_26 = Color(0xFF121212)
    val colorFFFFFF_17 = Color(0xFFFFFFFF)
    val color46196E_2 = Color(0xFF46196E)
    val color121212_27 = Color(0xFF121212)
    val color6A6A6A_15 = Color(0xFF6A6A6A)
    val color6E32A0_3 = Color(0xFF6E32A0)
    val color9646C3_11 = Color(0xFF9646C3)
    val color6A6A6A_16 = Color(0xFF6A6A6A)
    val color6E32A0_4 = Color(0xFF6E32A0)
    val colorF5F5F5_33 = Color(0xFFF5F5F5)
    val color121212_28 = Color(0xFF121212)
    val color6A6A6A_17 = Color(0xFF6A6A6A)
    val color121212_29 = Color(0xFF121212)
    val color121212_30 = Color(0xFF121212)
    val color121212_31 = Color(0xFF121212)
    val color6A6A6A_18 = Color(0xFF6A6A6A)
    val colorCCCCCC_22 = Color(0xFFCCCCCC)
    val color9646C3_12 = Color(0xFF9646C3)
    val color121212_32 = Color(0xFF121212)
    val color6A6A6A_19 = Color(0xFF6A6A6A)
    val colorF5F5F5_34 = Color(0xFFF5F5F5)
    val color6A6A6A_20 = Color(0xFF6A6A6A)
    val color2DBF3B_2 = Color(0xFF2DBF3B)
    val color9646C3_13 = Color(0xFF9646C3)
    val color6A6A6A_21 = Color(0xFF6A6A6A)
    val color46196E_3 = Color(0xFF46196E)
    val color949494_10 = Color(0xFF949494)
    val color6A6A6A_22 = Color(0xFF6A6A6A)
    val color949494_11 = Color(0xFF949494)
    val color9646C3_14 = Color(0xFF9646C3)
    val color6A6A6A_23 = Color(0xFF6A6A6A)
    val color46196E_4 = Color(0xFF46196E)
    val colorF5F5F5_35 = Color(0xFFF5F5F5)
    val colorFFFFFF_18 = Color(0xFFFFFFFF)
    val colorE6E6E6_6 = Color(0xFFE6E6E6)
    val colorFFFFFF_19 = Color(0xFFFFFFFF)
    val colorF5F5F5_36 = Color(0xFFF5F5F5)
    val colorAD590B_2 = Color(0xFFAD590B)
    val colorD20D00_4 = Color(0xFFD20D00)
    val color008110_3 = Color(0xFF008110)
    val colorF5F5F5_37 = Color(0xFFF5F5F5)
    val color121212_33 = Color(0xFF121212)
    val colorF5F5F5_38 = Color(0xFFF5F5F5)
    val colorCCCCCC_23 = Color(0xFFCCCCCC)
    val color121212_34 = Color(0xFF121212)
    val colorBC78E2_8 = Color(0xFFBC78E2)
    val colorFFFFFF_20 = Color(0xFFFFFFFF)
    val colorF5F5F5_39 = Color(0xFFF5F5F5)
    val colorF5F5F5_40 = Color(0xFFF5F5F5)
    val color949494_12 = Color(0xFF949494)
    val colorCCCCCC_24 = Color(0xFFCCCCCC)
    val colorF5F5F5_41 = Color(0xFFF5F5F5)
    val colorCCCCCC_25 = Color(0xFFCCCCCC)
    val colorF5F5F5_42 = Color(0xFFF5F5F5)
    val colorBC78E2_9 = Color(0xFFBC78E2)
    val colorCCCCCC_26 = Color(0xFFCCCCCC)
    val colorFFFFFF_21 = Color(0xFFFFFFFF)
    val colorFFFFFF_22 = Color(0xFFFFFFFF)
    val colorE6E6E6_7 = Color(0xFFE6E6E6)
    val colorF5F5F5_43 = Color(0xFFF5F5F5)
    val color949494_13 = Color(0xFF949494)
    val color121212_35 = Color(0xFF121212)
    val colorFFFFFF_23 = Color(0xFFFFFFFF)
    val colorFFFFFF_24 = Color(0xFFFFFFFF)
    val colorCCCCCC_27 = Color(0xFFCCCCCC)
    val color121212_36 = Color(0xFF121212)
    val colorF5F5F5_44 = Color(0xFFF5F5F5)
    val colorCCCCCC_28 = Color(0xFFCCCCCC)
    val colorCCCCCC_29 = Color(0xFFCCCCCC)
    val colorCCCCCC_30 = Color(0xFFCCCCCC)
    val colorF5F5F5_45 = Color(0xFFF5F5F5)
    val colorCCCCCC_31 = Color(0xFFCCCCCC)
    val colorF5F5F5_46 = Color(0xFFF5F5F5)
    val colorF5F5F5_47 = Color(0xFFF5F5F5)
    val colorCCCCCC_32 = Color(0xFFCCCCCC)
    val colorCCCCCC_33 = Color(0xFFCCCCCC)
    val colorFFFFFF_25 = Color(0xFFFFFFFF)
    val colorCCCCCC_34 = Color(0xFFCCCCCC)
    val color121212_37 = Color(0xFF121212)
    val colorCCCCCC_35 = Color(0xFFCCCCCC)
    val colorCCCCCC_36 = Color(0xFFCCCCCC)
    val colorBC78E2_10 = Color(0xFFBC78E2)
    val colorCCCCCC_37 = Color(0xFFCCCCCC)
    val colorFFFFFF_26 = Color(0xFFFFFFFF)
    val colorFFFFFF_27 = Color(0xFFFFFFFF)
    val colorB45AE7_9 = Color(0xFFB45AE7)
    val colorF44125_4 = Color(0xFFF44125)
    val color2DBF3B_3 = Color(0xFF2DBF3B)
    val color121212_38 = Color(0xFF121212)
    val colorF5F5F5_48 = Color(0xFFF5F5F5)
    val color121212_39 = Color(0xFF121212)
    val color414141_9 = Color(0xFF414141)
    val colorF5F5F5_49 = Color(0xFFF5F5F5)
    val color9646C3_15 = Color(0xFF9646C3)
    val color121212_40 = Color(0xFF121212)
    val color121212_41 = Color(0xFF121212)
    val color121212_42 = Color(0xFF121212)
    val color6A6A6A_24 = Color(0xFF6A6A6A)
    val color6A6A6A_25 = Color(0xFF6A6A6A)
    val color121212_43 = Color(0xFF121212)
    val color6A6A6A_26 = Color(0xFF6A6A6A)
    val color121212_44 = Color(0xFF121212)
    val color9646C3_16 = Color(0xFF9646C3)
    val color6A6A6A_27 = Color(0xFF6A6A6A)
    val color121212_45 = Color(0xFF121212)
    val color1C1C1C_6 = Color(0xFF1C1C1C)
    val color46196E_5 = Color(0xFF46196E)
    val color121212_46 = Color(0xFF121212)
    val color6A6A6A_28 = Color(0xFF6A6A6A)
    val colorF5F5F5_50 = Color(0xFFF5F5F5)
    val colorFFFFFF_28 = Color(0xFFFFFFFF)
    val colorFFFFFF_29 = Color(0xFFFFFFFF)
    val color6A6A6A_29 = Color(0xFF6A6A6A)
    val colorF5F5F5_51 = Color(0xFFF5F5F5)
    val color121212_47 = Color(0xFF121212)
    val color414141_10 = Color(0xFF414141)
    val color6A6A6A_30 = Color(0xFF6A6A6A)
    val color414141_11 = Color(0xFF414141)
    val color121212_48 = Color(0xFF121212)
    val color6A6A6A_31 = Color(0xFF6A6A6A)
    val color121212_49 = Color(0xFF121212)
    val color121212_50 = Color(0xFF121212)
    val color6A6A6A_32 = Color(0xFF6A6A6A)
    val color121212_51 = Color(0xFF121212)
    val color121212_52 = Color(0xFF121212)
    val color6A6A6A_33 = Color(0xFF6A6A6A)
    val colorF5F5F5_52 = Color(0xFFF5F5F5)
    val color414141_12 = Color(0xFF414141)
    val color6A6A6A_34 = Color(0xFF6A6A6A)
    val color9646C3_17 = Color(0xFF9646C3)
    val color6A6A6A_35 = Color(0xFF6A6A6A)
    val color121212_53 = Color(0xFF121212)
    val color1C1C1C_7 = Color(0xFF1C1C1C)
    val color46196E_6 = Color(0xFF46196E)
    val colorD20D00_5 = Color(0xFFD20D00)
    /**
     * No property in this object reads any color token; borders build their own Color values, so
     * colors reach the UI only when callers read them.
     */
    val color008110_4 = Color(0xFF008110)

    // =====================================================================
    // DIMENSION TOKENS — Border
    // =====================================================================
    val dimenBorderWidthThickAlias = borderWidthThick

    // Radius Tokens
    val dimenRadiusSmall = 7.dp

    // Spacing Tokens
    val dimenSpacingUnitAlias = spacingUnit

    // Aliases
    val dimenBorderWidthAlias = dimenBorderWidthThickAlias
    /**
     * Resolves through dimenRadiusSmall to 7.dp.
     */
    val dimenRadiusAlias = dimenRadiusSmall
    /**
     * Resolves through dimenSpacingUnitAlias to spacingUnit, 4.dp. Each alias copies the value
     * once, when the object initializes, so aliases must stay below the properties they read.
     */
    val dimenSpacingAlias = dimenSpacingUnitAlias

    // Corner Radius
    val dimenCornerRadiusAlias = cornerRadius
    /**
     * Literal sizes whose names carry their Dp value; the names hold only while the numbers are
     * not edited.
     */
    val dimenSize16 = 16.dp
    val dimenSize20 = 20.dp
    val dimenSize24 = 24.dp
    val dimenSize28 = 28.dp
    val dimenSize32 = 32.dp

    // Spacing
    val dimenSize8 = 8.dp
    /**
     * Follows dimenSpacingAlias back to spacingUnit, so it is 4.dp, half of dimenSize8 on the line
     * above.
     */
    val dimenSpacingLarge = dimenSpacingAlias
    /**
     * Literal sizes again, independent of spacingUnit.
     */
    val dimenSize40 = 40.dp
    val dimenSize48 = 48.dp
    val dimenSize80 = 80.dp
    val dimenSize96 = 96.dp

    // =====================================================================
    // TYPOGRAPHY TOKENS — SF Pro
    // =====================================================================

    // Body Large
    val typographySfProBodyLargeBold = TypographyToken("Sf pro", 16.sp, FontWeight.Medium, 20.sp)
    /**
     * Arguments go in the order family, font size, weight and line height. The family is a plain
     * string, so every token in a group has to repeat the same spelling. In this group the Bold
     * names pass FontWeight.Medium (500) and the plain names FontWeight.Normal (400). Line height
     * is size plus 4: 16.sp gives 20.sp.
     */
    val typographySfProBodyLarge = TypographyToken("Sf pro", 16.sp, FontWeight.Normal, 20.sp)

    // Body Medium
    val typographySfProBodyMediumBold = TypographyToken("Sf pro", 14.sp, FontWeight.Medium, 18.sp)
    /**
     * 14.sp text on 18.sp lines, again Medium for the Bold name and Normal otherwise.
     */
    val typographySfProBodyMedium = TypographyToken("Sf pro", 14.sp, FontWeight.Normal, 18.sp)

    // Body Small
    val typographySfProBodySmallBold = TypographyToken("Sf pro", 12.sp, FontWeight.Medium, 16.sp)
    /**
     * 12.sp on 16.sp, keeping the plus-4 line height.
     */
    val typographySfProBodySmall = TypographyToken("Sf pro", 12.sp, FontWeight.Normal, 16.sp)

    // Title Small
    val typographySfProTitleSmallBold = TypographyToken("Sf pro", 18.sp, FontWeight.Medium, 22.sp)
    /**
     * 18.sp on 22.sp.
     */
    val typographySfProTitleSmall = TypographyToken("Sf pro", 18.sp, FontWeight.Normal, 22.sp)

    // Caption
    val typographySfProCaptionBold = TypographyToken("Sf pro", 11.sp, FontWeight.Medium, 14.sp)
    /**
     * The one group with a gap of only 3: 11.sp on 14.sp.
     */
    val typographySfProCaption = TypographyToken("Sf pro", 11.sp, FontWeight.Normal, 14.sp)

    // Subtitle
    val typographySfProSubtitleBold = TypographyToken("Sf pro", 20.sp, FontWeight.Medium, 24.sp)
    /**
     * 20.sp on 24.sp, the largest size in this family.
     */
    val typographySfProSubtitle = TypographyToken("Sf pro", 20.sp, FontWeight.Normal, 24.sp)


    // =====================================================================
    // TYPOGRAPHY TOKENS — TT Norms
    // =====================================================================

    // Display Large (48 / 50)
    val typographyTtNormsDisplayLargeBold = TypographyToken("TT Norms", 48.sp, FontWeight.Bold, 50.sp)
    /**
     * In this family the Bold names pass FontWeight.Bold (700), the Medium names
     * FontWeight.SemiBold (600), and the plain names FontWeight.Normal (400). Line height is
     * mostly size plus 2: 48.sp gives 50.sp.
     */
    val typographyTtNormsDisplayLargeMedium = TypographyToken("TT Norms", 48.sp, FontWeight.SemiBold, 50.sp)
    val typographyTtNormsDisplayLarge = TypographyToken("TT Norms", 48.sp, FontWeight.Normal, 50.sp)

    // Body (20 / 22)
    val typographyTtNormsBodyBold = TypographyToken("TT Norms", 20.sp, FontWeight.Bold, 22.sp)
    /**
     * 20.sp on 22.sp, with only Bold and SemiBold weights and no Normal.
     */
    val typographyTtNormsBodyMedium = TypographyToken("TT Norms", 20.sp, FontWeight.SemiBold, 22.sp)

    // Display Small (40 / 43)
    val typographyTtNormsDisplayBold = TypographyToken("TT Norms", 40.sp, FontWeight.Bold, 43.sp)
    /**
     * The exception to plus 2: 40.sp text sits on 43.sp lines.
     */
    val typographyTtNormsDisplayMedium = TypographyToken("TT Norms", 40.sp, FontWeight.SemiBold, 43.sp)
    val typographyTtNormsDisplaySmall = TypographyToken("TT Norms", 40.sp, FontWeight.Normal, 43.sp)

    // Label Medium (24 / 26)
    val typographyTtNormsLabelBold = TypographyToken("TT Norms", 24.sp, FontWeight.Bold, 26.sp)
    /**
     * 24.sp on 26.sp.
     */
    val typographyTtNormsLabelMedium = TypographyToken("TT Norms", 24.sp, FontWeight.SemiBold, 26.sp)

    // Title (28 / 30)
    val typographyTtNormsTitleBold = TypographyToken("TT Norms", 28.sp, FontWeight.Bold, 30.sp)
    /**
     * 28.sp on 30.sp.
     */
    val typographyTtNormsTitleMedium = TypographyToken("TT Norms", 28.sp, FontWeight.SemiBold, 30.sp)

    // Headline (32 / 34)
    val typographyTtNormsHeadlineBold = TypographyToken("TT Norms", 32.sp, FontWeight.Bold, 34.sp)
    /**
     * 32.sp on 34.sp, the only group here besides Display Large and Display Small that also has a
     * Normal weight.
     */
    val typographyTtNormsHeadlineMedium = TypographyToken("TT Norms", 32.sp, FontWeight.SemiBold, 34.sp)
    val typographyTtNormsHeadline = TypographyToken("TT Norms", 32.sp, FontWeight.Normal, 34.sp)

    // Tatum
    val tatumDisplayWideRegular64 = TypographyToken("Tatum", 64.sp, FontWeight.Normal, 80.sp)
    /**
     * Line heights in this family are about 1.25 times the size. 64.sp gives exactly 80.sp and
     * 48.sp gives 60.sp; sizes whose product is not whole are rounded, so 18.sp gets 22.sp instead
     * of 22.5, and 14.sp gets 18.sp instead of 17.5.
     */
    val tatumDisplayWideRegular48 = TypographyToken("Tatum", 48.sp, FontWeight.Normal, 60.sp)
    val tatumDisplayWideMedium40 = TypographyToken("Tatum", 40.sp, FontWeight.Medium, 50.sp)
    /**
     * Built from the same arguments as tatumDisplayWideRegular48, yet still a separate property,
     * so the wide and regular names can be changed apart.
     */
    val tatumDisplayRegular48 = TypographyToken("Tatum", 48.sp, FontWeight.Normal, 60.sp)
    val tatumDisplayRegular40 = TypographyToken("Tatum", 40.sp, FontWeight.Normal, 50.sp)
    val tatumDisplayRegular36 = TypographyToken("Tatum", 36.sp, FontWeight.Normal, 45.sp)
    val tatumTitleBold32 = TypographyToken("Tatum", 32.sp, FontWeight.Bold, 40.sp)
    val tatumTitleBold28 = TypographyToken("Tatum", 28.sp, FontWeight.Bold, 35.sp)
    val tatumTitleSemibold24 = TypographyToken("Tatum", 24.sp, FontWeight.SemiBold, 30.sp)
    val tatumTitleSemibold20 = TypographyToken("Tatum", 20.sp, FontWeight.SemiBold, 25.sp)
    /**
     * tatumTitle18, tatumTitle16 and tatumTitle14 use the same arguments as tatumBodyLarge18,
     * tatumBodyRegular16 and tatumBodyMedium14_1 further down.
     */
    val tatumTitle18 = TypographyToken("Tatum", 18.sp, FontWeight.Normal, 22.sp)
    val tatumTitle16 = TypographyToken("Tatum", 16.sp, FontWeight.Normal, 20.sp)
    val tatumTitle14 = TypographyToken("Tatum", 14.sp, FontWeight.Normal, 18.sp)
    /**
     * 12.sp gives 15.sp exactly, but 10.sp on the next line gets 12.sp, not 12.5.
     */
    val tatumTitle12Bold = TypographyToken("Tatum", 12.sp, FontWeight.Bold, 15.sp)
    val tatumTitle10Bold = TypographyToken("Tatum", 10.sp, FontWeight.Bold, 12.sp)
    /**
     * 17.sp on 21.sp and, below, 15.sp on 19.sp: the odd sizes are rounded to whole line heights.
     */
    val tatumHeadlineBold = TypographyToken("Tatum", 17.sp, FontWeight.Bold, 21.sp)
    val tatumSubheadline = TypographyToken("Tatum", 15.sp, FontWeight.Normal, 19.sp)
    val tatumBodyLarge18 = TypographyToken("Tatum", 18.sp, FontWeight.Normal, 22.sp)
    val tatumBodyRegular16 = TypographyToken("Tatum", 16.sp, FontWeight.Normal, 20.sp)
    /**
     * The _0 and _1 suffixes differ only in weight: _0 is FontWeight.Medium and _1 is
     * FontWeight.Normal, with size and line height the same.
     */
    val tatumBodyMedium14_0 = TypographyToken("Tatum", 14.sp, FontWeight.Medium, 18.sp)
    val tatumBodyMedium14_1 = TypographyToken("Tatum", 14.sp, FontWeight.Normal, 18.sp)
    /**
     * Same arguments as tatumLabel12_0 and tatumLabel12_1 below; footnote and label stay in step
     * only while both pairs are edited together.
     */
    val tatumFootnote12_0 = TypographyToken("Tatum", 12.sp, FontWeight.Medium, 15.sp)
    val tatumFootnote12_1 = TypographyToken("Tatum", 12.sp, FontWeight.Normal, 15.sp)
    val tatumLabel12_0 = TypographyToken("Tatum", 12.sp, FontWeight.Medium, 15.sp)
    val tatumLabel12_1 = TypographyToken("Tatum", 12.sp, FontWeight.Normal, 15.sp)
    /**
     * The smallest pair, 10.sp on 12.sp, again split into Medium for _0 and Normal for _1.
     */
    val tatumLabel10_0 = TypographyToken("Tatum", 10.sp, FontWeight.Medium, 12.sp)
    val tatumLabel10_1 = TypographyToken("Tatum", 10.sp, FontWeight.Normal, 12.sp)

    // Input and secondary borders of the default (light) and alt (dark) variants
    val defaultInputActive = border121212Thick
    /**
     * Each role points at a base border token above rather than building its own. Editing
     * borderD20D00Thin changes this role, and renaming that base means updating every role that
     * reads it.
     */
    val defaultInputCritical = borderD20D00Thin
    /**
     * Points at border6A6A6AThin, not its _2 copy.
     */
    val defaultInputDefault = border6A6A6AThin
    /**
     * Shares borderCCCCCCThin with defaultSecondaryDisabled on the line after next.
     */
    val defaultInputDisabled = borderCCCCCCThin
    /**
     * The filled input keeps the same 121212 color as the active one but uses the 1.dp token
     * instead of 2.dp.
     */
    val defaultInputFilled = border121212Thin
    /**
     * Uses border121212Thick_2, so it can move apart from defaultInputActive.
     */
    val defaultSecondaryDefault = border121212Thick_2
    /**
     * Same token as defaultInputDisabled, so the two disabled roles can't differ unless one is
     * pointed at another token.
     */
    val defaultSecondaryDisabled = borderCCCCCCThin
    /**
     * Points at borderF5F5F5Thick, not its _2 copy.
     */
    val altInputActive = borderF5F5F5Thick
    val altInputCritical = borderF44125Thin
    val altInputDefault = border949494Thin
    /**
     * Unlike defaultInputDisabled, which is 1.dp thin, the alt disabled input points at the 2.dp
     * border414141Thick.
     */
    val altInputDisabled = border414141Thick
    /**
     * The alt filled input uses the 1.dp F5F5F5 token, while the alt active input above uses the
     * 2.dp one.
     */
    val altInputFilled = borderF5F5F5Thin
    val altSecondaryDefault = borderFFFFFFThick
    /**
     * Same token as altInputDisabled.
     */
    val altSecondaryDisabled = border414141Thick
    /**
     * Reads spacingUnit, so this radius is 4.dp and changes whenever the spacing unit does.
     */
    val borderRadiusSize4 = spacingUnit
    /**
     * 12.dp via cornerRadius, the same value as dimenCornerRadiusAlias.
     */
    val borderRadiusSize12 = cornerRadius
    /**
     * 22.dp via cornerRadiusLarge.
     */
    val borderRadiusSize22 = cornerRadiusLarge
    /**
     * weightSizeOne to weightSizeThree resolve to 1.dp, 2.dp and 3.dp through the borderWidth
     * values, not through the border tokens, whose widths are typed separately.
     */
    val weightSizeOne = borderWidthThin
    val weightSizeTwo = borderWidthThick
    val weightSizeThree = borderWidthHeavy
}
