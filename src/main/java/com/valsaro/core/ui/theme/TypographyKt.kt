package com.valsaro.core.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.valsaro.core.ui.TMTFonts

// Set of Material typography styles to start with
val typography = Typography(
    h1 = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 40.sp,
        fontFamily = TMTFonts.teleneoFontFamily
    ),
    h2 = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 36.sp,
        fontFamily = TMTFonts.teleneoFontFamily
    ),
    h3 = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 30.sp,
        fontFamily = TMTFonts.teleneoFontFamily
    ),
    h4 = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 24.sp,
        fontFamily = TMTFonts.teleneoFontFamily
    ),
    h5 = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 20.sp,
        fontFamily = TMTFonts.teleneoFontFamily
    ),
    h6 = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 18.sp,
        fontFamily = TMTFonts.teleneoFontFamily
    ),
    subtitle1 = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 16.sp,
        fontFamily = TMTFonts.teleneoFontFamily
    ),
    subtitle2 = TextStyle(
        fontWeight = FontWeight.ExtraBold,
        fontSize = 16.sp,
        fontFamily = TMTFonts.teleneoFontFamily
    ),
    body1 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = 16.sp,
        fontFamily = TMTFonts.teleneoFontFamily
    ),
    caption = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        fontFamily = TMTFonts.teleneoFontFamily
    ),
    button = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        fontFamily = TMTFonts.teleneoFontFamily
    )
)
