package com.meldalio.tworld.feature.discoverinterface.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.VariantType

/**
 * Maps a variant to a theme text style; can only be called from a composable.
 */
@Composable
fun getTextStyle(type: VariantType?): TextStyle {
    // A null or unlisted variant falls through to the else branch and gets the BODY_1 style, so a
    // new VariantType with no branch here renders as body text rather than failing.
    return when (type) {
        VariantType.H_1 -> TMOTheme.typeScheme.MapReadyCallback
        VariantType.H_2 -> TMOTheme.typeScheme.dividerBorder
        VariantType.H_3 -> TMOTheme.typeScheme.lightBorder
        VariantType.H_4 -> TMOTheme.typeScheme.darkBorderThick
        VariantType.H_5 -> TMOTheme.typeScheme.alertBorder
        VariantType.H_6 -> TMOTheme.typeScheme.HashUtils
        VariantType.H_7 -> TMOTheme.typeScheme.autoRefreshJob
        VariantType.H_8 -> TMOTheme.typeScheme.cornerRadiusLarge
        VariantType.BODY_1 -> TMOTheme.typeScheme.masterDataState
        VariantType.BODY_2 -> TMOTheme.typeScheme.DeviceInfo2
        VariantType.CAPTION_1 -> TMOTheme.typeScheme.lightBorderThick
        VariantType.CAPTION_1_5 -> TMOTheme.typeScheme.RequestBase
        VariantType.FOOTNOTE_1 -> TMOTheme.typeScheme.borderWidthThick
        VariantType.FOOTNOTE_1_5 -> TMOTheme.typeScheme.meshAdapters
        VariantType.FOOTNOTE_2 -> TMOTheme.typeScheme.colorU
        VariantType.FOOTNOTE_2_5 -> TMOTheme.typeScheme.colorV
        // Default case for any unmatched VariantType
        else -> TMOTheme.typeScheme.masterDataState // Same style as BODY_1
    }
}
