/*
 * Assembles the brand typography: a single BrandTypeScheme of Compose TextStyles held in a
 * singleton object, built once when the object is first used and then shared by every reader. The
 * styles come from three sources. The Tatum entries are converted from predefined MetroTokens. The
 * Inter and TT Norms entries are converted from TypographyToken values declared inline by
 * font-family name, size, weight and line height. The generic and custom entries are plain
 * TextStyle literals. Both token paths go through toTextStyle, so a change to that conversion
 * shifts every token-based style at once, while the literal TextStyles stay as written.
 */
package com.valsaro.core.designsystem.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.valsaro.core.designsystem.R
import com.valsaro.design_tokens.MetroTokens
import com.valsaro.design_tokens.TypographyToken

/**
 * Internal visibility limits this scheme to the current module. Because it is a Kotlin object, its
 * property is initialized once, on first access, so every token conversion and TextStyle
 * construction below runs at that moment rather than each time a style is read.
 */
internal object MetroThemeTypes {

    /**
     * Named arguments bind each style to its slot, so the order here is free. The Inter styles
     * pair each size with a fixed line height: 10, 12, 14, 16, 18 and 20sp get 14, 18, 20, 22, 24
     * and 26sp. For example, 14sp text gets a 20sp line, which adds 6sp of leading. Each
     * underlined variant is built from the same token as its plain twin, and copy() then changes
     * only textDecoration. So interRegular14Underlined keeps 14sp, Normal weight and a 20sp line
     * height. In TT Norms, 28sp shares the 34sp line height used by 32sp. The generic entries use
     * FontFamily.Default. All three custom entries load the same bundled font resource, and the
     * weight is set separately in each style.
     */
    internal val brandTypeScheme: BrandTypeScheme = BrandTypeScheme(
        tatumDisplayWideRegular64 = MetroTokens.tatumDisplayWideRegular64.toTextStyle(),
        tatumDisplayWideRegular48 = MetroTokens.tatumDisplayWideRegular48.toTextStyle(),
        tatumDisplayWideMedium40 = MetroTokens.tatumDisplayWideMedium40.toTextStyle(),
        tatumDisplayRegular48 = MetroTokens.tatumDisplayRegular48.toTextStyle(),
        tatumDisplayRegular40 = MetroTokens.tatumDisplayRegular40.toTextStyle(),
        tatumDisplayRegular36 = MetroTokens.tatumDisplayRegular36.toTextStyle(),
        tatumTitleBold32 = MetroTokens.tatumTitleBold32.toTextStyle(),
        tatumTitleBold28 = MetroTokens.tatumTitleBold28.toTextStyle(),
        tatumTitleSemibold24 = MetroTokens.tatumTitleSemibold24.toTextStyle(),
        tatumTitleSemibold20 = MetroTokens.tatumTitleSemibold20.toTextStyle(),
        tatumTitle18 = MetroTokens.tatumTitle18.toTextStyle(),
        tatumTitle16 = MetroTokens.tatumTitle16.toTextStyle(),
        tatumTitle14 = MetroTokens.tatumTitle14.toTextStyle(),
        tatumTitle12Bold = MetroTokens.tatumTitle12Bold.toTextStyle(),
        tatumTitle10Bold = MetroTokens.tatumTitle10Bold.toTextStyle(),
        tatumHeadlineBold = MetroTokens.tatumHeadlineBold.toTextStyle(),
        tatumSubheadline = MetroTokens.tatumSubheadline.toTextStyle(),
        tatumBodyLarge18 = MetroTokens.tatumBodyLarge18.toTextStyle(),
        tatumBodyRegular16 = MetroTokens.tatumBodyRegular16.toTextStyle(),
        tatumBodyMedium14_0 = MetroTokens.tatumBodyMedium14_0.toTextStyle(),
        tatumBodyMedium14_1 = MetroTokens.tatumBodyMedium14_1.toTextStyle(),
        tatumFootnote12_0 = MetroTokens.tatumFootnote12_0.toTextStyle(),
        tatumFootnote12_1 = MetroTokens.tatumFootnote12_1.toTextStyle(),
        tatumLabel12_0 = MetroTokens.tatumLabel12_0.toTextStyle(),
        tatumLabel12_1 = MetroTokens.tatumLabel12_1.toTextStyle(),
        tatumLabel10_0 = MetroTokens.tatumLabel10_0.toTextStyle(),
        tatumLabel10_1 = MetroTokens.tatumLabel10_1.toTextStyle(),
        interRegular16 = TypographyToken(
            fontFamily = "Inter",
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 22.sp
        ).toTextStyle(),
        interMedium16 = TypographyToken(
            fontFamily = "Inter",
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 22.sp
        ).toTextStyle(),
        interRegular14 = TypographyToken(
            fontFamily = "Inter",
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp
        ).toTextStyle(),
        interMedium14 = TypographyToken(
            fontFamily = "Inter",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp
        ).toTextStyle(),
        interRegular14Underlined = TypographyToken(
            fontFamily = "Inter",
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp
        ).toTextStyle().copy(textDecoration = TextDecoration.Underline),
        interMedium14Underlined = TypographyToken(
            fontFamily = "Inter",
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp
        ).toTextStyle().copy(textDecoration = TextDecoration.Underline),
        interRegular12 = TypographyToken(
            fontFamily = "Inter",
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp
        ).toTextStyle(),
        interMedium12 = TypographyToken(
            fontFamily = "Inter",
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 18.sp
        ).toTextStyle(),
        interRegular12Underlined = TypographyToken(
            fontFamily = "Inter",
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 18.sp
        ).toTextStyle().copy(textDecoration = TextDecoration.Underline),
        interRegular18 = TypographyToken(
            fontFamily = "Inter",
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 24.sp
        ).toTextStyle(),
        interMedium18 = TypographyToken(
            fontFamily = "Inter",
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 24.sp
        ).toTextStyle(),
        interRegular10 = TypographyToken(
            fontFamily = "Inter",
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 14.sp
        ).toTextStyle(),
        interMedium10 = TypographyToken(
            fontFamily = "Inter",
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 14.sp
        ).toTextStyle(),
        interRegular20 = TypographyToken(
            fontFamily = "Inter",
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 26.sp
        ).toTextStyle(),
        interMedium20 = TypographyToken(
            fontFamily = "Inter",
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 26.sp
        ).toTextStyle(),

        tTNormsRegular48 = TypographyToken(
            fontFamily = "TT Norms",
            fontSize = 48.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 50.sp
        ).toTextStyle(),
        tTNormsSemiBold40 = TypographyToken(
            fontFamily = "TT Norms",
            fontSize = 40.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 44.sp
        ).toTextStyle(),
        tTNormsRegular32 = TypographyToken(
            fontFamily = "TT Norms",
            fontSize = 32.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 34.sp
        ).toTextStyle(),
        tTNormsSemiBold32 = TypographyToken(
            fontFamily = "TT Norms",
            fontSize = 32.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 34.sp
        ).toTextStyle(),
        tTNormsBold32 = TypographyToken(
            fontFamily = "TT Norms",
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 34.sp
        ).toTextStyle(),
        tTNormsSemiBold28 = TypographyToken(
            fontFamily = "TT Norms",
            fontSize = 28.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 34.sp
        ).toTextStyle(),
        tTNormsBold28 = TypographyToken(
            fontFamily = "TT Norms",
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 34.sp
        ).toTextStyle(),
        tTNormsSemiBold24 = TypographyToken(
            fontFamily = "TT Norms",
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 28.sp
        ).toTextStyle(),
        tTNormsSemiBold20 = TypographyToken(
            fontFamily = "TT Norms",
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 24.sp
        ).toTextStyle(),

        genericSemiBoldGeneric16 = TextStyle(
            fontSize = 16.0.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.Default,
            lineHeight = 24.0.sp,
        ),
        genericRegularGeneric16 = TextStyle(
            fontSize = 16.0.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default,
            lineHeight = 24.0.sp,
        ),
        customSemiBold16 = TextStyle(
            fontSize = 16.0.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily(Font(R.font.inter_customized_semibold)),
            lineHeight = 24.0.sp,
        ),
        customBold28 = TextStyle(
            fontSize = 28.0.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.inter_customized_semibold)),
            lineHeight = 32.0.sp,
        ),
        customBold20 = TextStyle(
            fontSize = 20.0.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.inter_customized_semibold)),
            lineHeight = 24.0.sp,
        )
    )
}
