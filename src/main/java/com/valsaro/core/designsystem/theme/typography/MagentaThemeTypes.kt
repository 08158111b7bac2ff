package com.valsaro.core.designsystem.theme.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * The Magenta brand uses the same scale as Metro with the sizes and weights its names give.
 */
object MagentaThemeTypes {
    val defaultTMOTypes: BrandTypeScheme = BrandTypeScheme(
        tatumDisplayWideRegular64 = TextStyle(fontSize = 64.sp, fontWeight = FontWeight.Normal, lineHeight = 83.sp),
        tatumDisplayWideRegular48 = TextStyle(fontSize = 48.sp, fontWeight = FontWeight.Normal, lineHeight = 62.sp),
        tatumDisplayWideMedium40 = TextStyle(fontSize = 40.sp, fontWeight = FontWeight.Medium, lineHeight = 52.sp),
        tatumDisplayRegular48 = TextStyle(fontSize = 48.sp, fontWeight = FontWeight.Normal, lineHeight = 62.sp),
        tatumDisplayRegular40 = TextStyle(fontSize = 40.sp, fontWeight = FontWeight.Normal, lineHeight = 52.sp),
        tatumDisplayRegular36 = TextStyle(fontSize = 36.sp, fontWeight = FontWeight.Normal, lineHeight = 47.sp),
        tatumTitleBold32 = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, lineHeight = 42.sp),
        tatumTitleBold28 = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold, lineHeight = 36.sp),
        tatumTitleSemibold24 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold, lineHeight = 31.sp),
        tatumTitleSemibold20 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, lineHeight = 26.sp),
        tatumTitle18 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, lineHeight = 23.sp),
        tatumTitle16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 21.sp),
        tatumTitle14 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp),
        tatumTitle12Bold = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, lineHeight = 16.sp),
        tatumTitle10Bold = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold, lineHeight = 13.sp),
        tatumHeadlineBold = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold, lineHeight = 22.sp),
        tatumSubheadline = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp),
        tatumBodyLarge18 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, lineHeight = 23.sp),
        tatumBodyRegular16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 21.sp),
        tatumBodyMedium14_0 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 18.sp),
        tatumBodyMedium14_1 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 18.sp),
        tatumFootnote12_0 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp),
        tatumFootnote12_1 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp),
        tatumLabel12_0 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp),
        tatumLabel12_1 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp),
        tatumLabel10_0 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, lineHeight = 13.sp),
        tatumLabel10_1 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, lineHeight = 13.sp),
        interRegular16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 21.sp),
        interMedium16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 21.sp),
        interRegular14 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp),
        interMedium14 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 18.sp),
        interRegular14Underlined = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp, textDecoration = TextDecoration.Underline),
        interMedium14Underlined = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 18.sp, textDecoration = TextDecoration.Underline),
        interRegular12 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp),
        interMedium12 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp),
        interRegular12Underlined = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp, textDecoration = TextDecoration.Underline),
        interRegular18 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, lineHeight = 23.sp),
        interMedium18 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, lineHeight = 23.sp),
        interRegular10 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal, lineHeight = 13.sp),
        interMedium10 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, lineHeight = 13.sp),
        interRegular20 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal, lineHeight = 26.sp),
        interMedium20 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, lineHeight = 26.sp),
        tTNormsRegular48 = TextStyle(fontSize = 48.sp, fontWeight = FontWeight.Normal, lineHeight = 62.sp),
        tTNormsSemiBold40 = TextStyle(fontSize = 40.sp, fontWeight = FontWeight.SemiBold, lineHeight = 52.sp),
        tTNormsRegular32 = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Normal, lineHeight = 42.sp),
        tTNormsSemiBold32 = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.SemiBold, lineHeight = 42.sp),
        tTNormsBold32 = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Bold, lineHeight = 42.sp),
        tTNormsSemiBold28 = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.SemiBold, lineHeight = 36.sp),
        tTNormsBold28 = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold, lineHeight = 36.sp),
        tTNormsSemiBold24 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.SemiBold, lineHeight = 31.sp),
        tTNormsSemiBold20 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, lineHeight = 26.sp),
        genericSemiBoldGeneric16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 21.sp),
        genericRegularGeneric16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 21.sp),
        customSemiBold16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 21.sp),
        customBold28 = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold, lineHeight = 36.sp),
        customBold20 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, lineHeight = 26.sp),
    )
}
