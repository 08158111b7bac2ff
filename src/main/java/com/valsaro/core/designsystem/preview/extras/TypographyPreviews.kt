/*
 * Renders typography previews for the design system. Two lambda-valued properties read the current
 * type scheme and use reflection to pick BrandTypeScheme properties by name. For each style they
 * show its name and a character sample, separated by strong dividers. The preview entry points
 * wrap a headline or body preview in PreviewTheme for each PreviewStyle from PreviewThemeProvider.
 * The private functions of the same names list three fixed Demi styles through TypographyPreview,
 * which stacks a label above sample text inside spacing-scheme padding.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.typography.BrandTypeScheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerStyle
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme

val bodyTypographyPreview: @Composable ColumnScope.() -> Unit = {
    val typeScheme = TMOTheme.getTypeScheme()
    val typeNameTokens = remember {
        // Reflection runs once inside remember rather than on every recomposition. The regex must
        // match the whole name, so a property such as bodyLargeStrong qualifies while bodyLarge
        // does not.
        BrandTypeScheme::class.orderedMemberProperties()
            .filter { it.name matches Regex("body.*(Normal|Strong)") }
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(TMOTheme.getSpacingScheme().itemSpacing),
        horizontalAlignment = Alignment.m,
    ) {
        // Each matching property is read from the current type scheme and cast to TextStyle, so a
        // matching property of another type would throw ClassCastException here.
        typeNameTokens.forEach { tokenName ->
            val textStyle = tokenName.get(typeScheme) as TextStyle
            TMODivider(style = TMODividerStyle.STRONG)
            // The token name reuses its own style with only the weight replaced, so name and
            // sample differ just in weight.
            Text(
                text = tokenName.name.plus(":"),
                modifier = Modifier.fillMaxWidth(),
                color = TMOTheme.getColorScheme().content.text,
                style = textStyle.copy(fontWeight = FontWeight.r),
            )
            // The sample is drawn in the unchanged style, showing the token exactly as the scheme
            // defines it.
            Text(
                text = TypographyDataSample,
                color = TMOTheme.getColorScheme().content.text,
                style = textStyle,
            )
        }
    }
}

val headlineTypographyPreview: @Composable ColumnScope.() -> Unit = {
    val typeScheme = TMOTheme.getTypeScheme()
    val typeNameTokens = remember {
        // startsWith is case-sensitive, so only names beginning with lowercase headline are kept,
        // and remember computes the list once per composition.
        BrandTypeScheme::class.orderedMemberProperties()
            .filter { it.name.startsWith("headline") }
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(TMOTheme.getSpacingScheme().itemSpacing),
        horizontalAlignment = Alignment.m,
    ) {
        // This loop follows the body loop: divider, weight-adjusted name, then the sample in the
        // unchanged style.
        typeNameTokens.forEach { tokenName ->
            val textStyle = tokenName.get(typeScheme) as TextStyle
            TMODivider(style = TMODividerStyle.STRONG)
            Text(
                text = tokenName.name.plus(":"),
                modifier = Modifier.fillMaxWidth(),
                color = TMOTheme.getColorScheme().content.text,
                style = textStyle.copy(fontWeight = FontWeight.r),
            )
            Text(
                text = TypographyDataSample,
                color = TMOTheme.getColorScheme().content.text,
                style = textStyle,
            )
        }
    }
}

/**
 * The escape keeps the dollar sign literal instead of starting a string template. The sample
 * covers ASCII punctuation, digits and both letter cases, so every glyph group of a style shows.
 */
private const val TypographyDataSample: String = "!#\$%&\'()*+,-./" +
        "0123456789:;<=>?@" +
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ[]^_`" +
        "abcdefghijklmnopqrstuvwxyz{|}~"

@Composable
@PreviewStylePairTheme
private fun TypographyHeadlinePreview(
    @PreviewParameter(PreviewThemeProvider::class) style: PreviewStyle
) {
    // PreviewTheme receives the style supplied by PreviewThemeProvider, so one preview renders per
    // provided PreviewStyle.
    PreviewTheme(style = style) {
        headlineTypographyPreview()
    }
}

@Composable
private fun headlineTypographyPreview() {
    Column {
        // Three fixed headline styles are listed from Large to Small, each with a hard-coded
        // sample string rather than names read from the scheme.
        TypographyPreview(
            label = "Large",
            textStyle = Demi.HeadlineLarge,
            sampleText = "Large Headline 32/48px",
        )
        TypographyPreview(
            label = "Medium",
            textStyle = Demi.HeadlineMedium,
            sampleText = "Medium Headline 28/36px",
        )
        TypographyPreview(
            label = "Small",
            textStyle = Demi.HeadlineSmall,
            sampleText = "Small Headline 24/32px",
        )
    }
}

@Composable
@PreviewStylePairTheme
private fun TypographyBodyPreview(
    @PreviewParameter(PreviewThemeProvider::class) style: PreviewStyle
) {
    PreviewTheme(style = style) {
        bodyTypographyPreview()
    }
}

@Composable
private fun bodyTypographyPreview() {
    Column {
        // Body styles follow the same fixed Large, Medium, Small order as the headline list.
        TypographyPreview(
            label = "Large",
            textStyle = Demi.BodyLarge,
            sampleText = "Large Body 18/26px",
        )
        TypographyPreview(
            label = "Medium",
            textStyle = Demi.BodyMedium,
            sampleText = "Medium Body 16/24px",
        )
        TypographyPreview(
            label = "Small",
            textStyle = Demi.BodySmall,
            sampleText = "Small Body 14/20px",
        )
    }
}

@Composable
private fun TypographyPreview(
    label: String,
    textStyle: TextStyle,
    sampleText: String,
) {
    // Horizontal and vertical padding come from the spacing scheme, so the spacing follows the
    // active theme.
    Column(
        modifier = Modifier
            .padding(horizontal = TMOTheme.getSpacingScheme().spacingMedium, vertical = TMOTheme.getSpacingScheme().spacingLarge)
    ) {
        // The label always uses Demi.LabelMedium and AdditionalTextGray, whatever style the row
        // shows, which keeps labels uniform across rows.
        TMOText(
            text = label,
            style = Demi.LabelMedium,
            color = TMOTheme.getTypeScheme().AdditionalTextGray
        )
        TMOText(
            text = sampleText,
            style = textStyle
        )
    }
}
