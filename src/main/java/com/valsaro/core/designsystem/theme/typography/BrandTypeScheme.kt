package com.valsaro.core.designsystem.theme.typography

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import com.valsaro.design_tokens.TypographyToken

/**
 * Type styles of a brand. The constructor takes the design token styles; the named roles the
 * screens draw with are picked from them.
 */
@Immutable
data class BrandTypeScheme(
    val tatumDisplayWideRegular64: TextStyle,
    val tatumDisplayWideRegular48: TextStyle,
    val tatumDisplayWideMedium40: TextStyle,
    val tatumDisplayRegular48: TextStyle,
    val tatumDisplayRegular40: TextStyle,
    val tatumDisplayRegular36: TextStyle,
    val tatumTitleBold32: TextStyle,
    val tatumTitleBold28: TextStyle,
    val tatumTitleSemibold24: TextStyle,
    val tatumTitleSemibold20: TextStyle,
    val tatumTitle18: TextStyle,
    val tatumTitle16: TextStyle,
    val tatumTitle14: TextStyle,
    val tatumTitle12Bold: TextStyle,
    val tatumTitle10Bold: TextStyle,
    val tatumHeadlineBold: TextStyle,
    val tatumSubheadline: TextStyle,
    val tatumBodyLarge18: TextStyle,
    val tatumBodyRegular16: TextStyle,
    val tatumBodyMedium14_0: TextStyle,
    val tatumBodyMedium14_1: TextStyle,
    val tatumFootnote12_0: TextStyle,
    val tatumFootnote12_1: TextStyle,
    val tatumLabel12_0: TextStyle,
    val tatumLabel12_1: TextStyle,
    val tatumLabel10_0: TextStyle,
    val tatumLabel10_1: TextStyle,
    val interRegular16: TextStyle,
    val interMedium16: TextStyle,
    val interRegular14: TextStyle,
    val interMedium14: TextStyle,
    val interRegular14Underlined: TextStyle,
    val interMedium14Underlined: TextStyle,
    val interRegular12: TextStyle,
    val interMedium12: TextStyle,
    val interRegular12Underlined: TextStyle,
    val interRegular18: TextStyle,
    val interMedium18: TextStyle,
    val interRegular10: TextStyle,
    val interMedium10: TextStyle,
    val interRegular20: TextStyle,
    val interMedium20: TextStyle,
    val tTNormsRegular48: TextStyle,
    val tTNormsSemiBold40: TextStyle,
    val tTNormsRegular32: TextStyle,
    val tTNormsSemiBold32: TextStyle,
    val tTNormsBold32: TextStyle,
    val tTNormsSemiBold28: TextStyle,
    val tTNormsBold28: TextStyle,
    val tTNormsSemiBold24: TextStyle,
    val tTNormsSemiBold20: TextStyle,
    val genericSemiBoldGeneric16: TextStyle,
    val genericRegularGeneric16: TextStyle,
    val customSemiBold16: TextStyle,
    val customBold28: TextStyle,
    val customBold20: TextStyle,
) {
    val largeTitle: TextStyle get() = tTNormsBold32
    val title: TextStyle get() = tTNormsSemiBold24
    val h3: TextStyle get() = tTNormsSemiBold24
    val headline: TextStyle get() = tTNormsSemiBold20
    val heading: TextStyle get() = tTNormsSemiBold20
    val subtitle: TextStyle get() = interMedium18
    val body: TextStyle get() = interRegular16
    val bodyLarge: TextStyle get() = interRegular18
    val boldBodyBase: TextStyle get() = interMedium16
    val bodyBold: TextStyle get() = interMedium16
    val bodyMedium: TextStyle get() = interMedium14
    val bodyEmphasized: TextStyle get() = interMedium16
    val optionLink: TextStyle get() = interMedium14
    val bodySmall: TextStyle get() = interRegular14
    val caption: TextStyle get() = interRegular12
    val overline: TextStyle get() = interMedium12
    val button: TextStyle get() = interMedium16
    val buttonLarge: TextStyle get() = interMedium16
    val buttonSmall: TextStyle get() = interMedium14
    val label: TextStyle get() = interMedium14
    val labelSmall: TextStyle get() = interMedium14
    val labelLarge: TextStyle get() = interMedium16
    val hint: TextStyle get() = interRegular14
    val paragraph: TextStyle get() = interRegular14
    val sectionHeader: TextStyle get() = interMedium16
    val sectionHeaderValue: TextStyle get() = interRegular16
    val legal: TextStyle get() = interRegular12
    val primaryTextStyle: TextStyle get() = interRegular16
    val headlineText: TextStyle get() = tTNormsSemiBold20
    val small: TextStyle get() = interRegular14
    val smallAlt: TextStyle get() = interMedium14
    val medium: TextStyle get() = interRegular16
    val mediumAlt: TextStyle get() = interMedium16
    val largeBody: TextStyle get() = interRegular18
    val largeAlt: TextStyle get() = interMedium18
    val footnote: TextStyle get() = interRegular12
    val footnoteAlt: TextStyle get() = interMedium12
    val link: TextStyle get() = interRegular14Underlined
    val linkLarge: TextStyle get() = interMedium14Underlined
    val linkMedium: TextStyle get() = interRegular14Underlined
    val linkSmall: TextStyle get() = interRegular12Underlined
    val defaultTextStyle: TextStyle get() = interRegular16
    val field: TextStyle get() = interRegular16
    val inputText: TextStyle get() = interRegular16
    val supporting: TextStyle get() = interRegular12
    val bodyText: TextStyle get() = interRegular16
    val bodyTextFocused: TextStyle get() = interRegular12
    val menuItem: TextStyle get() = interRegular16
    val bodyStyle: TextStyle get() = interRegular16
    val textStyle: TextStyle get() = interRegular16
    val titleStyle: TextStyle get() = tTNormsSemiBold24
    val sectionTitle: TextStyle get() = tTNormsSemiBold20
    val eyebrow: TextStyle get() = interMedium12
    val description: TextStyle get() = interRegular14
    val captionStyle: TextStyle get() = interRegular12
    val navigationLabel: TextStyle get() = interMedium12
    val customTextStyle: TextStyle get() = interMedium16
    val multiLinkTextStyle: TextStyle get() = interRegular14
}

/**
 * Builds the Compose style of a token. The family name is kept only as far as the platform has it;
 * every family falls back to the default one.
 */
fun TypographyToken.toTextStyle(): TextStyle = TextStyle(
    fontFamily = FontFamily.Default,
    fontSize = fontSize,
    fontWeight = fontWeight,
    lineHeight = lineHeight,
)
